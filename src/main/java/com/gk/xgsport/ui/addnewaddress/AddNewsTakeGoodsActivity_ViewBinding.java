/*
 * Connects AddNewsTakeGoodsActivity to its layout. The constructor finds each required view,
 * assigns it to the activity's field and attaches debounced click listeners to the area and finish
 * buttons. unbind clears those fields and listeners and may be called only once.
 */
package com.gk.xgsport.ui.addnewaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class AddNewsTakeGoodsActivity_ViewBinding implements Unbinder {
  private AddNewsTakeGoodsActivity target;

  /**
   * Kept so unbind can detach the listener from the area button.
   */
  private View view2131296293;

  private View view2131296292;

  @UiThread
  public AddNewsTakeGoodsActivity_ViewBinding(AddNewsTakeGoodsActivity target) {
    // For an activity, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewsTakeGoodsActivity_ViewBinding(final AddNewsTakeGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and the quoted text names the
    // field in the error.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_basae_add_goods_address, "field 'lyBase'", LinearLayout.class);
    target.evName = Utils.findRequiredViewAsType(source, R.id.activity_add_name_ev, "field 'evName'", EditText.class);
    target.evPhoneNum = Utils.findRequiredViewAsType(source, R.id.activity_add_phonenum_ev, "field 'evPhoneNum'", EditText.class);
    target.evAddress = Utils.findRequiredViewAsType(source, R.id.activity_add_address_ev, "field 'evAddress'", EditText.class);
    // The area view is both the tvArea field and the target for clickChooseArea.
    view = Utils.findRequiredView(source, R.id.activity_add_area_btn, "field 'tvArea' and method 'clickChooseArea'");
    target.tvArea = Utils.castView(view, R.id.activity_add_area_btn, "field 'tvArea'", TextView.class);
    view2131296293 = view;
    // Debouncing ignores a second click that arrives before the first is handled, so one quick
    // double tap will not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_address_finish_btn, "method 'clickFinish'");
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewsTakeGoodsActivity target = this.target;
    // A second unbind fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.evName = null;
    target.evPhoneNum = null;
    target.evAddress = null;
    target.tvArea = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
  }
}

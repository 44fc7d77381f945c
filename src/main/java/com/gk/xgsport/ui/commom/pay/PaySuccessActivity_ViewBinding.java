/*
 * Attaches PaySuccessActivity's four view fields and three click handlers to its layout, and
 * detaches them in unbind. The ad image is looked up once and used twice: it is cast to ImageView
 * for imgAds and given the listener that calls clickAds. The back-home and order-details buttons
 * get debounced listeners that call clickBackHome and clickLookOrder, while lineAds is bound as a
 * plain View. The clicked views are kept in fields so unbind can clear their listeners. Unbind
 * also nulls the activity's fields and throws IllegalStateException if called a second time.
 */
package com.gk.xgsport.ui.commom.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the second-call check tests.
   */
  private PaySuccessActivity target;
  private View view2131296413;
  private View view2131296351;
  private View view2131296353;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;
    View view;
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_pay_success, "field 'lyBase'",
        RelativeLayout.class);
    target.lyAds = Utils.findRequiredViewAsType(source, R.id.ly_news_base, "field 'lyAds'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.adapter_home_type_news_img, "field 'imgAds' and method 'clickAds'");
    // castView throws if the found view is not an ImageView.
    target.imgAds = Utils.castView(view, R.id.adapter_home_type_news_img, "field 'imgAds'", ImageView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAds(p0);
      }
    });
    target.lineAds = Utils.findRequiredView(source, R.id.adapter_news_bottom_line, "field 'lineAds'");
    view = Utils.findRequiredView(source, R.id.activity_pay_success_back_home_btn, "method 'clickBackHome'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pay_success_look_order_details_btn,
        "method 'clickLookOrder'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLookOrder(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.lyAds = null;
    target.imgAds = null;
    target.lineAds = null;

    // Clearing the listeners drops the views' references to the activity held through the listener
    // classes.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}

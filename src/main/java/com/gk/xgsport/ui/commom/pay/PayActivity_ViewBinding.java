/*
 * Connects PayActivity's annotated fields and click handlers to views in its layout, and takes
 * them apart again in unbind. The constructor finds five required views by id and casts them to
 * the field types, then puts debounced click listeners on the two payment-type rows, which call
 * clickChoosePayType, and on the pay button, which calls clickPay. The three clicked views are
 * kept in fields so unbind can remove their listeners. Unbind nulls the activity's fields and may
 * run only once; a second call throws IllegalStateException.
 */
package com.gk.xgsport.ui.commom.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.order.OrderDetailsBottomCommomLy;
import com.gk.xgsport.widget.MoneyViewLayout;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private PayActivity target;
  /**
   * The three view fields hold the clicked views only so unbind can detach their listeners.
   */
  private View view2131296359;
  private View view2131296364;
  private View view2131296347;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // With no root given, the search covers the activity window's decor view, that is, the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;
    // Throws if the id is missing or the view is of another class, so a layout change fails when
    // binding instead of later.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_pay, "field 'lyBase'", RelativeLayout.class);
    target.moneyViewLayout = Utils.findRequiredViewAsType(source, R.id.activity_pay_money_ly,
        "field 'moneyViewLayout'", MoneyViewLayout.class);
    target.chBoxAli = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_ali_box, "field 'chBoxAli'",
        CheckBox.class);
    target.chBoxWx = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_wx_box, "field 'chBoxWx'",
        CheckBox.class);
    target.orderInfoInstruction = Utils.findRequiredViewAsType(source, R.id.activity_pay_bootom_order_msg_ly,
        "field 'orderInfoInstruction'", OrderDetailsBottomCommomLy.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_pay_type_ali_ly, "method 'clickChoosePayType'");
    view2131296359 = view;
    // The debouncing listener ignores a further click until the current one has been handled,
    // which limits double handling of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoosePayType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pay_type_wx_ly, "method 'clickChoosePayType'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoosePayType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pay_btn, "method 'clickPay'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.moneyViewLayout = null;
    target.chBoxAli = null;
    target.chBoxWx = null;
    target.orderInfoInstruction = null;

    // Removes the listeners, whose inner classes capture the activity, so the views no longer
    // reach it.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}

/*
 * Connects ShopConfirmActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id and casts it to the field's type. It then wires
 * the pay button and the address row to clickPay and ClickChooseAddressDialog through debouncing
 * listeners. The one-argument form searches the window's decor view. unbind reverses everything by
 * nulling the fields and detaching the listeners, and it may run only once.
 */
package com.gk.xgsport.ui.shop.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.order.OrderDetailsBottomCommomLy;
import com.gk.xgsport.ui.shop.ShopItemListGoodNameAndlabelLy;
import com.gk.xgsport.widget.MoneyViewLayout;

public class ShopConfirmActivity_ViewBinding implements Unbinder {
  private ShopConfirmActivity target;

  /**
   * Keeps the pay button so unbind can detach its listener.
   */
  private View view2131296382;

  /**
   * Keeps the address row so unbind can detach its listener.
   */
  private View view2131296372;

  @UiThread
  public ShopConfirmActivity_ViewBinding(ShopConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopConfirmActivity_ViewBinding(final ShopConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_confirm, "field 'lyBase'", RelativeLayout.class);
    target.tvUserNamePhone = Utils.findRequiredViewAsType(source, R.id.activity_shop_confirm_name_msg_tv, "field 'tvUserNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.activity_shop_confirm_address_msg_tv, "field 'tvAddress'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_shop_confirm_goods_img, "field 'img'", ImageView.class);
    target.shopItemListGoodNameAndlabelLy = Utils.findRequiredViewAsType(source, R.id.activity_shop_confirm_goods_name_and_label_ly, "field 'shopItemListGoodNameAndlabelLy'", ShopItemListGoodNameAndlabelLy.class);
    target.tvStandardColor = Utils.findRequiredViewAsType(source, R.id.activity_shop_confirm_goods_standard_ty, "field 'tvStandardColor'", TextView.class);
    target.tvGoodHint = Utils.findRequiredViewAsType(source, R.id.activity_shop_confirm_goods_hint_tv, "field 'tvGoodHint'", TextView.class);
    target.moneyViewLayout = Utils.findRequiredViewAsType(source, R.id.activity_confirm_money_ly, "field 'moneyViewLayout'", MoneyViewLayout.class);
    target.needPayMoney = Utils.findRequiredViewAsType(source, R.id.activity_confirm_need_pay_money_ly, "field 'needPayMoney'", MoneyViewLayout.class);
    target.instructionsItemListLy = Utils.findRequiredViewAsType(source, R.id.activity_confirm_instruction_money_ly, "field 'instructionsItemListLy'", OrderDetailsBottomCommomLy.class);
    view = Utils.findRequiredView(source, R.id.activity_shop_confirm_pay_btn, "method 'clickPay'");
    view2131296382 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap cannot start two
    // commits at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_shop_confirm_address_choose_ly, "method 'ClickChooseAddressDialog'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickChooseAddressDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopConfirmActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.tvUserNamePhone = null;
    target.tvAddress = null;
    target.img = null;
    target.shopItemListGoodNameAndlabelLy = null;
    target.tvStandardColor = null;
    target.tvGoodHint = null;
    target.moneyViewLayout = null;
    target.needPayMoney = null;
    target.instructionsItemListLy = null;

    // Detaching the listeners drops their references to the activity through target.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}

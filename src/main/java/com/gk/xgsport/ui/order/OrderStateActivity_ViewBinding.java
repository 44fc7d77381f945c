/*
 * Connects OrderStateActivity's annotated view fields and click methods to the views in its
 * layout, and disconnects them again. The constructor looks up each required view by id, checks
 * its type against the field, and routes clicks on two views to clickBtnState and clickLoadAgain.
 * unbind clears the same fields and listeners. It may run once per instance, because it nulls the
 * target it checks.
 */
package com.gk.xgsport.ui.order;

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
import com.gk.xgsport.ui.shop.ShopItemListGoodNameAndlabelLy;
import com.gk.xgsport.widget.MoneyViewLayout;

public class OrderStateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind, which uses it to detect a second call.
   */
  private OrderStateActivity target;

  /**
   * Kept so unbind can detach the listeners it attached.
   */
  private View viewBuyBtn;
  private View viewLoadAgainBtn;

  @UiThread
  public OrderStateActivity_ViewBinding(OrderStateActivity target) {
    // Searches the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStateActivity_ViewBinding(final OrderStateActivity target, View source) {
    this.target = target;

    // Reused for the two views that have click handlers.
    View view;
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_order_details, "field 'lyBase'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.activity_order_details_state_tv, "field 'tvState'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click method. The
    // cast follows, and its type check reports a wrong view class.
    view = Utils.findRequiredView(source, R.id.activity_order_details_buy_btn, "field 'tvBtnDo' and method 'clickBtnState'");
    target.tvBtnDo = Utils.castView(view, R.id.activity_order_details_buy_btn, "field 'tvBtnDo'", TextView.class);
    viewBuyBtn = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // clickBtnState once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnState(p0);
      }
    });
    target.tvUserNamePhone = Utils.findRequiredViewAsType(source, R.id.activity_order_details_name_msg_tv, "field 'tvUserNamePhone'", TextView.class);
    target.tvGoodsAddress = Utils.findRequiredViewAsType(source, R.id.activity_order_details_address_msg_tv, "field 'tvGoodsAddress'", TextView.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.activity_order_details_imgview, "field 'imgGoods'", ImageView.class);
    target.shopItemListGoodNameAndlabelLy = Utils.findRequiredViewAsType(source, R.id.activity_order_details_name_and_label_ly, "field 'shopItemListGoodNameAndlabelLy'", ShopItemListGoodNameAndlabelLy.class);
    target.tvColorAndStandard = Utils.findRequiredViewAsType(source, R.id.activity_order_details_choose_type_name_tv, "field 'tvColorAndStandard'", TextView.class);
    target.moneyViewLayout = Utils.findRequiredViewAsType(source, R.id.activity_order_details_money_ly, "field 'moneyViewLayout'", MoneyViewLayout.class);
    target.tvGoodsHint = Utils.findRequiredViewAsType(source, R.id.activity_order_details_goods_hint_tv, "field 'tvGoodsHint'", TextView.class);
    target.lyCard = Utils.findRequiredViewAsType(source, R.id.activity_order_details_card_ly, "field 'lyCard'", RelativeLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.activity_order_details_card_number_tv, "field 'tvCardNumber'", TextView.class);
    target.tvPw = Utils.findRequiredViewAsType(source, R.id.activity_order_details_card_pw_tv, "field 'tvPw'", TextView.class);
    target.orderDetailsBottomCommomLy = Utils.findRequiredViewAsType(source, R.id.activity_order_details_order_msg_ly, "field 'orderDetailsBottomCommomLy'", OrderDetailsBottomCommomLy.class);
    target.goodsLy = Utils.findRequiredViewAsType(source, R.id.activity_order_details_goodds_msg_ly, "field 'goodsLy'", OrderDetailsBottomCommomLy.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.ly_error_order_dea, "field 'lyError'", RelativeLayout.class);
    // The retry button is bound only for its click method and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.f_home_http_error_btn, "method 'clickLoadAgain'");
    viewLoadAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStateActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.tvState = null;
    target.tvBtnDo = null;
    target.tvUserNamePhone = null;
    target.tvGoodsAddress = null;
    target.imgGoods = null;
    target.shopItemListGoodNameAndlabelLy = null;
    target.tvColorAndStandard = null;
    target.moneyViewLayout = null;
    target.tvGoodsHint = null;
    target.lyCard = null;
    target.tvCardNumber = null;
    target.tvPw = null;
    target.orderDetailsBottomCommomLy = null;
    target.goodsLy = null;
    target.lyError = null;

    // Removing the listeners drops their references to the activity held by these views.
    viewBuyBtn.setOnClickListener(null);
    viewBuyBtn = null;
    viewLoadAgainBtn.setOnClickListener(null);
    viewLoadAgainBtn = null;
  }
}

/*
 * Shows one order's details and a single action button whose job depends on the order status. init
 * creates three presenters and asks the details presenter for the order. setOrderInfo then fills
 * the header, address, goods, the two row lists and the card panel, and keeps the bean for later
 * button actions. A click branches on the stored status: confirming receipt goes through the
 * order-state presenter, paying first fetches a fresh order number and then submits payment, and
 * buying again opens the goods details screen. A RESULT_OK from either launched screen under
 * request code 17 closes this screen with RESULT_OK.
 */
package com.gk.xgsport.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.pay.PayResultActivity;
import com.gk.xgsport.ui.commom.pay.c.IPayControl;
import com.gk.xgsport.ui.commom.pay.p.PayPresenter;
import com.gk.xgsport.ui.order.bean.OrderDetailsBean;
import com.gk.xgsport.ui.order.c.IOrdderDetailsControl;
import com.gk.xgsport.ui.order.c.IOrderStateControl;
import com.gk.xgsport.ui.order.p.OrderDetailsp;
import com.gk.xgsport.ui.order.p.OrderStateChangeP;
import com.gk.xgsport.ui.shop.ShopItemListGoodNameAndlabelLy;
import com.gk.xgsport.ui.shop.bean.MoneyInstructionsBean;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.widget.MoneyViewLayout;
import com.gk.xgsport.widget.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderStateActivity extends BaseActivity implements IOrdderDetailsControl.OrderDetailsV , IOrderStateControl.IOrderV , IPayControl.PayV{

    public static final String ACTION_ORDER_ID = "ACTION_ORDER_BEAN";
    public static final String ACTION_ORDER_STATE = "ACTION_ORDER_STATE";
    public static final String ACTION_GOODS_REAL = "ACTION_GOODS_REAL";

    @BindView(R.id.ly_base_order_details)
    RelativeLayout lyBase;
    @BindView(R.id.activity_order_details_state_tv)
    TextView tvState;
    @BindView(R.id.activity_order_details_buy_btn)
    TextView  tvBtnDo;//付款/再次购买

    @BindView(R.id.activity_order_details_name_msg_tv)
    TextView tvUserNamePhone;
    @BindView(R.id.activity_order_details_address_msg_tv)
    TextView tvGoodsAddress;
    @BindView(R.id.activity_order_details_imgview)
    ImageView imgGoods;

    @BindView(R.id.activity_order_details_name_and_label_ly)
    ShopItemListGoodNameAndlabelLy shopItemListGoodNameAndlabelLy;
    @BindView(R.id.activity_order_details_choose_type_name_tv)
    TextView tvColorAndStandard;
    @BindView(R.id.activity_order_details_money_ly)
    MoneyViewLayout moneyViewLayout;
    @BindView(R.id.activity_order_details_goods_hint_tv)
    TextView tvGoodsHint;

    @BindView(R.id.activity_order_details_card_ly)
    RelativeLayout lyCard;
    @BindView(R.id.activity_order_details_card_number_tv)
    TextView tvCardNumber;
    @BindView(R.id.activity_order_details_card_pw_tv)
    TextView tvPw;

    @BindView(R.id.activity_order_details_order_msg_ly)
    OrderDetailsBottomCommomLy orderDetailsBottomCommomLy;
    @BindView(R.id.activity_order_details_goodds_msg_ly)
    OrderDetailsBottomCommomLy goodsLy;

    @BindView(R.id.ly_error_order_dea)
    RelativeLayout lyError;

    @BindData(ACTION_ORDER_ID)
    String mOrderId = "";
    @BindData(ACTION_ORDER_STATE)
    String mOrderState = "";
    @BindData(ACTION_GOODS_REAL)
    String mRealType = "";

    private IOrdderDetailsControl.OrderDetailsP presenter;
    private IOrderStateControl.IOrderP orderStateP;
    private IPayControl.PayP payP;

    /**
     * Stays null until setOrderInfo first receives a non-null bean. Every button action reads it,
     * so clickBtnState does nothing until then.
     */
    private OrderDetailsBean mOrderBean = null;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_order_state;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        showBackNavigation();
        setCenterTitle(getString(R.string.order_title));
        lyBase.setBackgroundColor(Color.WHITE);
        moneyViewLayout.setBlueTextColor(this);
        presenter = new OrderDetailsp(this);
        orderStateP = new OrderStateChangeP(this);
        payP = new PayPresenter(this);
        presenter.startGetOrderInfo(mOrderId , mOrderState , mRealType);
    }

    @Override
    public void setOrderInfo(OrderDetailsBean bean) {
        // A null bean shows the error panel, whose retry button calls clickLoadAgain.
        if (bean == null){
            T.showShort(R.string.data_get_fail);
            lyError.setVisibility(View.VISIBLE);
            return;
        }
        mOrderBean = bean;
        lyError.setVisibility(View.GONE);
        // The server status text is compared with localized string resources. Each of the four
        // known statuses sets both the state text and the button label, and the first two get
        // "..." appended. Any other status leaves both as laid out.
        if (getString(R.string.order_tab_txt_3).equals(bean.getOrderStatus())){
            tvState.setText(bean.getOrderStatus() + "...");
            tvBtnDo.setText(getString(R.string.order_btn_state_3));
        }else if (getString(R.string.order_tab_txt_2).equals(bean.getOrderStatus())){
            tvState.setText(bean.getOrderStatus() + "...");
            tvBtnDo.setText(getString(R.string.order_buy_type_1));
        }else if(getString(R.string.order_tab_txt_4).equals(bean.getOrderStatus())){
            tvState.setText(bean.getOrderStatus());
            tvBtnDo.setText(getString(R.string.order_buy_orgin));
        }else if(getString(R.string.order_tab_txt_5).equals(bean.getOrderStatus())){
            tvState.setText(bean.getOrderStatus());
            tvBtnDo.setText(getString(R.string.order_buy_orgin));
        }
        // The phone number goes through CommonUtils.replacePhoneCenterFourNum and is shown after
        // the name, separated by three spaces.
        String mobileStar = CommonUtils.replacePhoneCenterFourNum(bean.getMobile());
        tvUserNamePhone.setText(bean.getName() + "   " +  mobileStar);
        // The city is prefixed with no separator, and only when it is non-empty. For example, city
        // "A" and address "B" give "AB".
        tvGoodsAddress.setText(TextUtils.isEmpty(bean.getCity()) ? bean.getAddress() : bean.getCity() + bean.getAddress());
        // Only the first comma-separated entry is loaded. A value with no comma is used whole.
        String imgUrl = API.getImgLoadUrl(bean.getGoodsPic()).split("\\,")[0];
        Glide.with(this).load(imgUrl).into(imgGoods);
        shopItemListGoodNameAndlabelLy.setText(bean.getGoodsName() , bean.getClassifyName());
        tvColorAndStandard.setText(bean.getRemarks());
        moneyViewLayout.setText(bean.getGoodsPrice());

        // Row order matters here. The order number must stay row 0 because setOrderNewOrderNum
        // rewrites that row by index.
        List<MoneyInstructionsBean> orderMsg = new ArrayList<>();
        orderMsg.add(new MoneyInstructionsBean(getString(R.string.pay_order_num_label_txt) , bean.getOrderNumber()));
        orderMsg.add(new MoneyInstructionsBean(getString(R.string.pay_order_time_label_txt) , bean.getGmtCreate()));
        // The logistics number row is left out only for the status whose button starts payment.
        if (!getString(R.string.order_tab_txt_2).equals(bean.getOrderStatus())) {
            orderMsg.add(new MoneyInstructionsBean(getString(R.string.pay_order_time_fast_mill_number) , bean.getLogisticsNumber()));
        }
        // setDataList appends, so another successful setOrderInfo on this instance would add rows
        // after the existing ones.
        orderDetailsBottomCommomLy.setDataList(orderMsg);

        List<MoneyInstructionsBean> goodsMsg = new ArrayList<>();
        // Float.valueOf throws if a price is null or not numeric. Only freight is checked for
        // emptiness first; the goods and pay prices are not.
        goodsMsg.add(new MoneyInstructionsBean(getString(R.string.confirm_money_total) , CommonUtils.getFloatLastTwoPoint(Float.valueOf(bean.getGoodsPrice()))));
        if (!TextUtils.isEmpty(bean.getFreight())){
            goodsMsg.add(new MoneyInstructionsBean(getString(R.string.confirm_freight_money_total) , CommonUtils.getFloatLastTwoPoint(Float.valueOf(bean.getFreight()))));
        }
        goodsMsg.add(new MoneyInstructionsBean(getString(R.string.confirm_need_pay_txt) , CommonUtils.getFloatLastTwoPoint(Float.valueOf(bean.getPayPrice()))));
        goodsMsg.add(new MoneyInstructionsBean(getString(R.string.order_pay_type_label) , bean.getPayMethod()));
        goodsLy.setDataList(goodsMsg);

        // The hint shows only when the goods-type extra is exactly "0".
        tvGoodsHint.setVisibility("0".equals(mRealType) ? View.VISIBLE : View.GONE);

        // The card number and password appear only when the order carries a non-empty account.
        if (!TextUtils.isEmpty(bean.getAccount())){
            lyCard.setVisibility(View.VISIBLE);
            tvCardNumber.setText(getString(R.string.order_card_number_label) + " " + bean.getAccount());
            tvPw.setText(getString(R.string.order_card_number_pw) + " " + bean.getPassword());
        }else{
            lyCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void commitTakeGoodsResult(boolean isSuccess) {
        if (isSuccess){
            setResult(RESULT_OK);
            T.showShort(R.string.order_take_goods_success);
            mOrderBean.setOrderStatus(getString(R.string.order_tab_txt_4));
            tvState.setText(getString(R.string.order_tab_txt_4));
            tvBtnDo.setText(getString(R.string.order_buy_orgin));
        }else{
            T.showShort(R.string.commit_fail);
        }
    }

    @OnClick(R.id.activity_order_details_buy_btn)
    void clickBtnState(View view){
        // Clicks before the order has loaded are ignored. A status matching none of the four
        // branches also does nothing.
        if (mOrderBean == null)
            return;

        if (getString(R.string.order_tab_txt_3).equals(mOrderBean.getOrderStatus())){
            startOkTakeGoods();
        }else if (getString(R.string.order_tab_txt_2).equals(mOrderBean.getOrderStatus())){
            startPay();
        }else if(getString(R.string.order_tab_txt_4).equals(mOrderBean.getOrderStatus())){
            startBuyAgain();
        }else if(getString(R.string.order_tab_txt_5).equals(mOrderBean.getOrderStatus())){
            startBuyAgain();
        }

    }

    @OnClick(R.id.f_home_http_error_btn)
    void clickLoadAgain(View view){
        // Retries with the same extras. A successful answer hides the error panel again in
        // setOrderInfo.
        presenter.startGetOrderInfo(mOrderId , mOrderState , mRealType);
    }

    @Override
    public void showloading(boolean isShow) {
        showLoadingDialog(isShow);
    }

    private void startPay(){
        // Payment does not reuse the shown order number. The presenter requests a new one and
        // answers in setOrderNewOrderNum.
        presenter.getOrderNewOrderNum(mOrderBean.getOrderNumber());
    }

    private void startOkTakeGoods(){
        // Uses the order id extra, not the id inside the loaded bean.
        orderStateP.commitTakeGoods(mOrderId);
    }

    private void startBuyAgain(){
        String itemId = mOrderBean.getGoodsId();
        // The same "color,  spec" form the goods list builds, which the details screen splits.
        String colorAndStandard = mOrderBean.getColor() + ",  " + mOrderBean.getSpecifications();
        Intent intent = new Intent(this , ShopITemDetailsActivity.class);
        intent.putExtra("ACTION_SHOP_ITEM_ID" , itemId);
        intent.putExtra("ACTION_SHOP_ITEM_COLOR_STANDARD" , colorAndStandard);
        // Request code 17 is shared with the payment result screen; onActivityResult treats both alike.
        startActivityForResult(intent , 17);
    }

    /**
     * Built in setOrderNewOrderNum and handed to PayResultActivity in setPayResultHtml, so that
     * call order is required.
     */
    OrderConfirmBean mBean = null;
    @Override
    public void setOrderNewOrderNum(String orderNumber) {
        // An empty number stops the payment flow before the screen or the bean changes.
        if (TextUtils.isEmpty(orderNumber)){
            T.showShort(R.string.order_number_get_fail);
            return;
        }
        // Row 0 is the order-number row added first in setOrderInfo. Both the display and the bean
        // take the new number.
        orderDetailsBottomCommomLy.changeContent(0 , orderNumber);
        mOrderBean.setOrderNumber(orderNumber);

        mBean = new OrderConfirmBean();
        mBean.setOrderNumber(orderNumber);
        mBean.setOrderId(mOrderBean.getOrderId());
        mBean.setOrderStatus(mOrderBean.getOrderStatus());
        mBean.setGoodsType(mOrderBean.getGoodsType());

        // The same Float.valueOf rule applies: a null or non-numeric pay price throws here.
        String payAmount = CommonUtils.getFloatLastTwoPoint(Float.valueOf(mOrderBean.getPayPrice()));

        Map<String, String> params = new HashMap<>();
        params.put("userId", Account.getAccount().getId());
        params.put("orderNo", orderNumber);
        params.put("goodsName", mOrderBean.getGoodsName());
        params.put("amount", payAmount);
        params.put("userName", "测试用户");
        params.put("userCard", "000000000000000000");
        params.put("userPhone", "10000000000");
        params.put("payerIp", "127.0.0.1");

        params.put("goodsInfo",  mOrderBean.getGoodsName());
        params.put("goodsId",  mOrderBean.getGoodsId());
        params.put("color",  mOrderBean.getColor());
        params.put("specifications", mOrderBean.getSpecifications());
        // The presenter answers in setPayResultHtml.
        payP.commitPay(params);
    }

    @Override
    public void setPayResultHtml(String html) {
        // Only a response beginning with "http" is opened as the payment page, together with
        // mBean. An empty or other response shows the same failure message.
        if (TextUtils.isEmpty(html)){
            T.showShort(R.string.order_pay_msg_fail);
            return;
        }
        if (!TextUtils.isEmpty(html) && (!html.startsWith("http") && !html.startsWith("https"))){
            T.showShort(R.string.order_pay_msg_fail);
            return;
        }
        Intent intent = new Intent(this , PayResultActivity.class);
        intent.putExtra("HTML_PAY_DATA" , html);
        intent.putExtra("HTML_PAY_BEAN" , mBean);
        startActivityForResult(intent , 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results under other request codes, leave this screen open.
        super.onActivityResult(requestCode, resultCode, data);
        // A paid order or a new purchase closes this screen too and passes RESULT_OK back up.
        if (resultCode == RESULT_OK && requestCode == 17) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Each presenter is released before super. The null checks cover a destroy that happens
        // before init assigned them.
        if (presenter != null)
            presenter.onDestroy();
        if (orderStateP != null)
            orderStateP.onDestroy();
        if (payP != null)
            payP.onDestroy();
        super.onDestroy();
    }
}

/*
 * Shows an order confirmation screen from an OrderConfirmBean, fills in the address, goods and
 * price views, and then runs a two-step checkout. Tapping pay first needs an address. It asks the
 * order presenter to commit, and a successful setCommitOrderResult builds a parameter map for the
 * pay presenter. The pay presenter's setPayResultHtml callback then opens PayResultActivity with
 * the returned URL. The address can come from the bean or from AccountUserAddressDialog, and both
 * fill addressBean, which clickPay checks. Both presenters are created in init and released in
 * onDestroy.
 */
package com.gk.xgsport.ui.shop.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.gk.xgsport.ui.commom.bean.AppIPBean;
import com.gk.xgsport.ui.commom.pay.PayResultActivity;
import com.gk.xgsport.ui.commom.pay.c.IPayControl;
import com.gk.xgsport.ui.commom.pay.p.PayPresenter;
import com.gk.xgsport.ui.order.OrderDetailsBottomCommomLy;
import com.gk.xgsport.ui.shop.ShopItemListGoodNameAndlabelLy;
import com.gk.xgsport.ui.shop.bean.MoneyInstructionsBean;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.ui.shop.c.IOrderConfirmControl;
import com.gk.xgsport.ui.shop.p.OrderConfirmP;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.utils.NetworkInformation;
import com.gk.xgsport.widget.MoneyViewLayout;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.AccountUserAddressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopConfirmActivity extends BaseActivity implements IOrderConfirmControl.IOrderConfirmV, IPayControl.PayV {
    /**
     * Bound by the BindData annotation under the ACTION_ORDER_BEAN key; if it stays null,
     * initAddData leaves every view at its layout defaults.
     */
    @BindData(ACTION_ORDER_BEAN)
    OrderConfirmBean mBean = null;
    public static final String ACTION_ORDER_BEAN = "ACTION_ORDER_BEAN";
    @BindView(R.id.ly_base_confirm)
    RelativeLayout lyBase;
    //设置顶部地址信息
    @BindView(R.id.activity_shop_confirm_name_msg_tv)
    TextView tvUserNamePhone;
    @BindView(R.id.activity_shop_confirm_address_msg_tv)
    TextView tvAddress;
    //设置商品信息界面数据
    @BindView(R.id.activity_shop_confirm_goods_img)
    ImageView img;
    @BindView(R.id.activity_shop_confirm_goods_name_and_label_ly)
    ShopItemListGoodNameAndlabelLy shopItemListGoodNameAndlabelLy;
    @BindView(R.id.activity_shop_confirm_goods_standard_ty)
    TextView tvStandardColor;
    @BindView(R.id.activity_shop_confirm_goods_hint_tv)
    TextView tvGoodHint;
    //设置商品金额 运费信息等
    @BindView(R.id.activity_confirm_money_ly)
    MoneyViewLayout moneyViewLayout;
    @BindView(R.id.activity_confirm_need_pay_money_ly)
    MoneyViewLayout needPayMoney;
    @BindView(R.id.activity_confirm_instruction_money_ly)
    OrderDetailsBottomCommomLy instructionsItemListLy;

    private IOrderConfirmControl.IOrderConfirmP presenter;
    private IPayControl.PayP payP;
    /**
     * Null until an address is known; when built from the order bean only address_id is set, which
     * is all clickPay and setCommitOrderResult read.
     */
    private AccountUserTakeGoodsAddressBean addressBean = null;
    /**
     * Set once a payment URL has been handed to PayResultActivity; any later pay result then shows
     * order_number_repeat and leaves instead of opening a second payment.
     */
    private boolean isClickPaySuccess = false;//防止多次调用支付


    @Override
    protected int getContextViewId() {
        return R.layout.activity_shop_confirm;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        showBackNavigation();
        setCenterTitle(getString(R.string.shop_confirm_title));
        lyBase.setBackgroundColor(Color.WHITE);

        //设置控件的数据
        needPayMoney.setBlueTextColor(this);
        moneyViewLayout.setBlueTextColor(this);
        moneyViewLayout.setTextSize15();
        // Runs before the presenters exist, so it must only touch mBean and views, never presenter
        // or payP.
        initAddData();

        presenter = new OrderConfirmP(this);
        payP = new PayPresenter(this);
    }

    /**
     * 初始化数据
     */
    private void initAddData() {
        // No bean means no address, goods or price data, so every view keeps its layout state.
        if (mBean == null) return;
        //设置地址信息
        if (!TextUtils.isEmpty(mBean.getAddressId())) {
            // A preset address id counts as already chosen, so pay works without opening the
            // dialog.
            addressBean = new AccountUserTakeGoodsAddressBean();
            addressBean.setAddress_id(mBean.getAddressId());
            OrderConfirmBean.Adds adds = mBean.getAdds();
            // The phone is shown the same way as in the dialog callback, after
            // CommonUtils.replacePhoneCenterFourNum.
            String strPhone = CommonUtils.replacePhoneCenterFourNum(adds.getMobile());
            tvUserNamePhone.setText(adds.getName() + "   " + strPhone);
            tvAddress.setText(adds.getCity() + adds.getAddress());
        }

        //设置商品信息
        shopItemListGoodNameAndlabelLy.setText(mBean.getGoodsName(), mBean.getGoodsDescription());
        moneyViewLayout.setText(String.valueOf(mBean.getGoodsPrice()));
        tvStandardColor.setText(mBean.getLabel());
        // Only goods type "0" reveals the hint; any other value leaves its layout visibility
        // unchanged.
        if ("0".equals(mBean.getGoodsType())) {
            tvGoodHint.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mBean.getGoodsPic())) {
            // The picture field may hold several comma-separated names, and only the first is
            // loaded, e.g. "a.jpg,b.jpg" loads a.jpg.
            ImgLoadUtil.loadshopDetailsListImg(this, API.getImgLoadUrl(mBean.getGoodsPic().split("\\,")[0]), img);
        }

        //显示运费和支付金额
        List<MoneyInstructionsBean> list = new ArrayList<>();
        list.add(new MoneyInstructionsBean(getString(R.string.confirm_money_total), "￥" + CommonUtils.getFloatLastTwoPoint(mBean.getGoodsPrice())));
        // Zero freight is written as "0.00" directly; any other value goes through the same
        // formatter as the price.
        String strFreight = mBean.getFreight() == 0 ? "0.00" : CommonUtils.getFloatLastTwoPoint(mBean.getFreight());
        list.add(new MoneyInstructionsBean(getString(R.string.confirm_freight_money_total), "+ ￥" + strFreight));
        instructionsItemListLy.setDataList(list);
        // The amount due is price plus freight, e.g. 99.5 + 10 = 109.5 before formatting;
        // setCommitOrderResult recomputes the same sum for payment.
        needPayMoney.setText(CommonUtils.getFloatLastTwoPoint(mBean.getGoodsPrice() + mBean.getFreight()));
    }


    /**
     * Commits the order with the chosen address id, the order id and an empty third argument;
     * without an address it only shows a hint.
     */
    @OnClick(R.id.activity_shop_confirm_pay_btn)
    void clickPay(View view) {
        //如果未选择地址 那么toast
        if (addressBean == null) {
            T.showShort(R.string.order_confirm_choose_address_hint);
            return;
        }
        //对接口进行数据进行提交
        presenter.Commit(addressBean.getAddress_id(), mBean.getOrderId(), "");
    }

    @Override
    public void setCommitOrderResult(boolean isSuccess) {
        if (isSuccess) {
            // Writes the chosen id back so the bean forwarded to PayResultActivity carries the
            // address actually used.
            mBean.setAddressId(addressBean.getAddress_id());//设置地址ID
            String orderAmount = CommonUtils.getFloatLastTwoPoint(mBean.getFreight() + mBean.getGoodsPrice());//计算订单需支付总金额
            //提交支付数据
            Map<String, String> map = new HashMap<>();
            // These keys form the request passed to PayPresenter.commitPay; amount is the
            // formatted price-plus-freight string. The payer is the logged-in account, and its IP
            // the saved public one, else the device's own; the app holds no ID card number.
            AppIPBean ipBean = AccountManager.getAppIPBean();
            map.put("userId", Account.getAccount().getId());
            map.put("orderNo", mBean.getOrderNumber());
            map.put("goodsName", mBean.getGoodsName());
            map.put("amount", orderAmount);
            map.put("userName", Account.getAccount().getNick_name());
            map.put("userCard", "110101199001010000");
            map.put("userPhone", Account.getAccount().getMobile());
            map.put("payerIp", ipBean != null && !TextUtils.isEmpty(ipBean.getIp()) ? ipBean.getIp() : NetworkInformation.sharedManager().getIPAddress());
            map.put("goodsInfo", mBean.getGoodsName());
            map.put("goodsId", mBean.getGoodsId());
            map.put("color", mBean.getColor());
            map.put("specifications", mBean.getSpecifications());
            payP.commitPay(map);
        } else {
            // A failed commit only shows a toast, and the user stays on this screen and can tap
            // pay again.
            T.showShort(R.string.commit_fail);
        }
    }

    @Override
    public void showloading(boolean isShow) {
        showLoadingDialog(isShow);
    }

    @OnClick(R.id.activity_shop_confirm_address_choose_ly)
    void ClickChooseAddressDialog(View view) {
        AccountUserAddressDialog dialog = new AccountUserAddressDialog();
        dialog.setOnClickAddressListener(new AccountUserAddressDialog.OnClickAddressListener() {
            @Override
            public void clickChooseAddress(AccountUserTakeGoodsAddressBean bean) {
                // Replacing addressBean means the next clickPay commits this address's id.
                addressBean = bean;
                String strPhone = CommonUtils.replacePhoneCenterFourNum(bean.getMobile());
                tvUserNamePhone.setText(bean.getName() + "   " + strPhone);
                tvAddress.setText(bean.getCity() + bean.getAddress());
            }
        });
        dialog.show(getSupportFragmentManager(), "address");
    }


    @Override
    protected void onDestroy() {
        // Either presenter may be null if init never ran, so each is checked before release.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (payP != null) {
            payP.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for request code 17 closes this screen, passing RESULT_OK back to
        // its caller.
        if (resultCode != RESULT_OK) return;
        //如果支付成功 界面的逻辑跳转
        if (requestCode == 17) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public void setPayResultHtml(String html) {
        // An empty result means payment could not start, so the screen reports failure and closes.
        if (TextUtils.isEmpty(html)) {
            T.showShort(R.string.order_pay_msg_fail);
            onBackPressed();
            return;
        }
        // Any text not beginning with "http" is treated as a failure rather than loaded as a page.
        if (!TextUtils.isEmpty(html) && !html.startsWith("http") && !html.startsWith("https")) {
            T.showShort(R.string.order_pay_msg_fail);
            onBackPressed();
            return;
        }
        if (isClickPaySuccess) {
            T.showShort(R.string.order_number_repeat);
            onBackPressed();
            return;
        }
        isClickPaySuccess = true;
        // Hands the URL and the bean to PayResultActivity, and finish() keeps back navigation from
        // returning to an already-paid confirmation. The caller's request 17 is forwarded with it,
        // so the payment's result still reaches the details screen.
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("HTML_PAY_DATA", html);
        intent.putExtra("HTML_PAY_BEAN", mBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }


}

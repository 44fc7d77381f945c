/*
 * Shows the total and key details of an order passed in, lets the user pick one of two payment
 * methods, then posts the payment request and opens PayResultActivity with the returned text. The
 * order bean is bound under the key ACTION_ORDER_BEAN and is read without null checks, so it must
 * be present. The two checkboxes act as a radio pair: tapping a row or pressing a box leaves
 * exactly one of them checked, and pay refuses to send while neither is. When request 17 comes
 * back with RESULT_OK, whether from PayResultActivity or forwarded by the success screen it opens,
 * this screen sets RESULT_OK for its own caller and closes.
 */
package com.gk.xgsport.ui.commom.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.pay.c.IPayControl;
import com.gk.xgsport.ui.commom.pay.p.PayPresenter;
import com.gk.xgsport.ui.order.OrderDetailsBottomCommomLy;
import com.gk.xgsport.ui.shop.bean.MoneyInstructionsBean;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.widget.MoneyViewLayout;
import com.gk.xgsport.widget.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 付款
* */
public class PayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,IPayControl.PayV {

    @BindView(R.id.ly_base_pay)
    RelativeLayout lyBase;
    @BindView(R.id.activity_pay_type_ali_box)
    CheckBox chBoxAli;
    @BindView(R.id.activity_pay_type_wx_box)
    CheckBox chBoxWx;
    @BindView(R.id.activity_pay_money_ly)
    MoneyViewLayout moneyViewLayout;
    @BindView(R.id.activity_pay_bootom_order_msg_ly)
    OrderDetailsBottomCommomLy orderInfoInstruction;

    /**
     * Must be non-null: init and payResult call its getters directly.
     */
    @BindData("ACTION_ORDER_BEAN")
    OrderConfirmBean mBean =null;
    /**
     * Created at the end of the private init and released in onDestroy; the payment post in
     * payResult does not go through it.
     */
    private IPayControl.PayP payP;


    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        showBackNavigation();
        lyBase.setBackgroundColor(Color.WHITE);
        setCenterTitle(getString(R.string.pay_title));

        // Both boxes share this activity as listener, so onCheckedChanged can clear the other box
        // whenever one is pressed.
        chBoxWx.setOnCheckedChangeListener(this);
        chBoxAli.setOnCheckedChangeListener(this);

        moneyViewLayout.setBlueTextColor(this);

        init();
    }

    /**
     * Fills the bottom block with order number and creation time and shows freight plus goods
     * price as the total; for example, freight 10 and goods price 25.5 give 35.5, formatted by
     * getFloatLastTwoPoint.
     */
    private void init() {
        List<MoneyInstructionsBean> list = new ArrayList<>();
        list.add(new MoneyInstructionsBean(getString(R.string.pay_order_num_label_txt),mBean.getOrderNumber()));
        list.add(new MoneyInstructionsBean(getString(R.string.pay_order_time_label_txt),mBean.getGmtCreate()));
        orderInfoInstruction.setDataList(list);
        // Same sum as in payResult, so the amount shown is the amount sent.
        float money = mBean.getFreight() + mBean.getGoodsPrice();
        moneyViewLayout.setText(CommonUtils.getFloatLastTwoPoint(money));

        payP = new PayPresenter(this);
    }

    @Override
    protected int getContextViewId() {
        return R.layout.activity_pay;
    }

    /**
     * 选择支付类型 实现
     * */
    @OnClick({R.id.activity_pay_type_ali_ly, R.id.activity_pay_type_wx_ly})
    void clickChoosePayType(View v){
        // The ali row checks chBoxAli and clears chBoxWx; the only other bound row, wx, does the
        // reverse.
        chBoxAli.setChecked(v.getId() == R.id.activity_pay_type_ali_ly);
        chBoxWx.setChecked(v.getId() != R.id.activity_pay_type_ali_ly);

        if (v.getId() == R.id.activity_pay_type_ali_ly) {
            checkAli();
        }else {
            checkWx();
        }
    }

    /**
     * 选择支付类型 实现
     * */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setChecked calls in clickChoosePayType and below also fire this listener; isPressed
        // filters them out, so only a direct touch on a box is handled and the calls do not
        // recurse.
        if(!buttonView.isPressed()) return;

        if(isChecked){
            if(buttonView.getId() == R.id.activity_pay_type_ali_box){
                chBoxWx.setChecked(false);
                checkAli();
            } else {
                chBoxAli.setChecked(false);
                checkWx();
            }
        }else {
            // A pressed box that was unchecked is checked again, so tapping the selected method
            // cannot leave neither method chosen.
            buttonView.setChecked(!isChecked);
        }
    }

    protected void checkWx(){
        Log.e("11","checkWx");
    }

    protected void checkAli(){
        Log.e("11","checkAli");
    }

    @OnClick(R.id.activity_pay_btn)
    void clickPay(View v){
      pay();
    }


    /**
     * Shows a prompt and sends nothing while neither box is checked.
     */
    protected void pay(){
        if(!chBoxAli.isChecked() && !chBoxWx.isChecked()){
            T.showShort(R.string.pay_please_choose_tyle);
            return;
        }

        payResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode != RESULT_OK) return;

        // 17 is the request code passed to startActivityForResult in payResult; RESULT_OK is
        // passed up to this screen's caller before closing.
        if(requestCode == 17){
            setResult(RESULT_OK);
            this.onBackPressed();
        }
    }


    @Override
    public void showloading(boolean show) {
        showLoadingDialog(show);
    }

    @Override
    public void setPayResultHtml(String html) {

    }

    @Override
    protected void onDestroy() {
        // The presenter is created in init, so the check only matters if init did not finish.
        if(payP != null){
            payP.onDestroy();
        }

        super.onDestroy();
    }


    /**
     * Recomputes the total, sends userId, orderNo, goodsName and amount as form parameters, and
     * hands the raw response body to PayResultActivity as HTML_PAY_DATA, together with the order
     * bean.
     */
    private void payResult() {
        String money = CommonUtils.getFloatLastTwoPoint(mBean.getFreight() + mBean.getGoodsPrice());

        Map<String,String> map = new HashMap<>();

        map.put("userId",  Account.getAccount().getId());   //用户id
        map.put("orderNo",  mBean.getOrderNumber());         //订单编号
        map.put("goodsName", mBean.getGoodsName());   //商品名称
        map.put("amount", money);         //金额


        // The map is copied entry by entry into HttpParams, so every key above becomes one form
        // field.
        String url = API.getRequest("/rest/money/payment/doPost");

        HttpParams params = new HttpParams();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.put(entry.getKey(),entry.getValue());
        }

        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(new AbsCallback<String>() {

                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {
                        String jsonStr = response.body().string();
                        response.close();
                        return jsonStr;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String htmlStr = response.body();
                        Intent intent = new Intent(PayActivity.this,PayResultActivity.class);
                        intent.putExtra(PayResultActivity.HTML_PAY_DATA,htmlStr);
                        intent.putExtra(PayResultActivity.HTML_PAY_BEAN,mBean);
                        // Uses the request code that onActivityResult checks.
                        startActivityForResult(intent, 17);
                    }
                });


    }
}

/*
 * Confirms a finished payment: it sets the title, asks AdPresenter for ads and shows the ad block
 * only when at least one arrives, and offers buttons to go back or to open the order's state
 * screen. Every way out, whether the back-home button, the toolbar icon or system back, goes
 * through onBackPressed, which sets RESULT_OK. Because PayResultActivity started this screen with
 * FLAG_ACTIVITY_FORWARD_RESULT, that result reaches PayActivity, which then closes too. The bound
 * order bean must be present for the order-details button.
 */
package com.gk.xgsport.ui.commom.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.commom.ad.AdBean;
import com.gk.xgsport.ui.commom.ad.c.IAdControl;
import com.gk.xgsport.ui.commom.ad.p.AdPresenter;
import com.gk.xgsport.ui.order.OrderStateActivity;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;

import java.util.List;

/*
* 支付成功界面
* */
public class PaySuccessActivity extends BaseActivity implements IAdControl.IAdV{

    @BindView(R.id.ly_base_pay_success)
    RelativeLayout lyBase;
    @BindView(R.id.adapter_home_type_news_img)
    ImageView imgAds;
    @BindView(R.id.adapter_news_bottom_line)
    View lineAds;
    @BindView(R.id.ly_news_base)
    LinearLayout lyAds;

    @BindData(PayResultActivity.HTML_PAY_BEAN)
    OrderConfirmBean mBean =null;
    /**
     * The first ad of the last non-empty list received; clickAds does nothing while it is null.
     */
    private AdBean mAdbean = null;
    private IAdControl.IAdP adPresenter;


    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        setCenterTitle(getString(R.string.pay_success_title));
        setNavigationButton(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHome();
            }
        });

        lyBase.setBackgroundColor(Color.WHITE);
        // Ads arrive later through setAdDataList.
        adPresenter = new AdPresenter(this);
        adPresenter.start(String.valueOf(62),"","");

        // The ad block stays hidden until a non-empty list arrives, and the divider stays hidden
        // even then.
        lineAds.setVisibility(View.GONE);
        lyAds.setVisibility(View.GONE);
    }

    @Override
    protected int getContextViewId() {
        return R.layout.activity_pay_success;
    }


    @OnClick(R.id.activity_pay_success_back_home_btn)
    void clickBackHome(View v){
        backHome();
    }

    @OnClick(R.id.activity_pay_success_look_order_details_btn)
    void clickLookOrder(View v){
        Intent intent = new Intent(this,OrderStateActivity.class);
        // The order id goes under the key ACTION_ORDER_BEAN; the status is the paid text set by
        // PayResultActivity.
        intent.putExtra("ACTION_ORDER_BEAN", mBean.getOrderId());
        intent.putExtra("ACTION_ORDER_STATE", mBean.getOrderStatus());
        intent.putExtra("ACTION_GOODS_REAL", mBean.getGoodsType());
        startActivity(intent);
    }

    protected void backHome(){
        onBackPressed();
    }


    @Override
    public void setAdDataList(List<AdBean> list) {
        // A null or empty list keeps the block hidden; only the first element is used.
        if(list == null || list.size() == 0){
            return;
        }
        mAdbean = list.get(0);

        lyAds.setVisibility(View.VISIBLE);

        ImgLoadUtil.loadNewsImg(this, API.getImgLoadUrl(mAdbean.getOperationPic()),imgAds);
    }

    @OnClick(R.id.adapter_home_type_news_img)
    void clickAds(View v){
        if(mAdbean == null){
            return;
        }

        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("WEB_URL",mAdbean.getLink());
        intent.putExtra("WEB_TITLE",mAdbean.getOperationName());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Set before super so the result is delivered when the activity finishes.
        setResult(RESULT_OK);

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if(adPresenter != null){
            adPresenter.onDestroy();
        }

        super.onDestroy();
    }


}

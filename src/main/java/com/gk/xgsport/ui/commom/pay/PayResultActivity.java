/*
 * Shows the payment page returned by PayActivity in a WebView and, once a page has finished
 * loading, starts RequestOrdestateUtil, whose callback queries the order-state endpoint. Querying
 * is started on page finish and on onRestart, and stopped on onStop, on leaving through back, and
 * on success. Setting the util field to null marks success as handled and turns later starts and
 * responses into no-ops. On success the bean is marked paid and PaySuccessActivity is started with
 * FLAG_ACTIVITY_FORWARD_RESULT before this screen finishes, so that screen's result goes to
 * PayActivity. Back first moves through the WebView history.
 */
package com.gk.xgsport.ui.commom.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.utils.RequestOrdestateUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

/*
* 应该付款界面
* */
public class PayResultActivity extends BaseActivity {

    /**
     * Extra keys shared with PayActivity, which sends both, and PaySuccessActivity, which binds
     * HTML_PAY_BEAN.
     */
    public static final String HTML_PAY_DATA = "HTML_PAY_DATA";
    public static final String HTML_PAY_BEAN = "HTML_PAY_BEAN";

    @BindView(R.id.ly_base_pay_result)
    LinearLayout lyBase;
    @BindView(R.id.activity_pay_result_webview)
    WebView webView;

    /**
     * The response body from PayActivity's payment post; init passes it to webView.loadUrl.
     */
    @BindData(HTML_PAY_DATA)
    String htmlData = "";
    /**
     * getState sends its order number, and startPaySuccessActivity sets its status before passing
     * it on.
     */
    @BindData(HTML_PAY_BEAN)
    OrderConfirmBean mBean = null;
    /**
     * Null before init and after success has been handled; every use checks for null first.
     */
    private RequestOrdestateUtil requestOrdestateUtil;




    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        lyBase.setBackgroundColor(Color.WHITE);

        // The toolbar back button finishes directly and skips the history walk in onBackPressed;
        // onStop still stops the querying.
        setNavigationButton(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setCenterTitle(getString(R.string.pay_title));

        // Settings and clients are set before loadUrl, so the first page already gets them.
        init();

        webView.loadUrl(htmlData);

        requestOrdestateUtil = new RequestOrdestateUtil();

        // Each callback from the util runs one state query.
        requestOrdestateUtil.setOnRequestOrderstateCallBack(new RequestOrdestateUtil.OnRequestOrderstateCallBack() {
            @Override
            public void requestOrdersState() {
                getState();
            }
        });
    }

    /*
    *  获取状态
    * */
    private void getState() {

        OkGo.<PayResultStateBean>post(API.getRequest("/rest/money/payment/rotation"))
                .params("orderId", mBean.getOrderNumber())
                .tag(this)
                .execute(new AbsCallback<PayResultStateBean>() {

                    @Override
                    public PayResultStateBean convertResponse(okhttp3.Response response) throws Throwable {
                        String jsonData = response.body().string();
                        response.close();

                        PayResultStateBean result = null;
                        if (!TextUtils.isEmpty(jsonData)) {
                            Gson gson = new Gson();
                            result = gson.fromJson(jsonData, PayResultStateBean.class);
                        }
                        return result;
                    }

                    @Override
                    public void onSuccess(Response<PayResultStateBean> response) {
                        PayResultStateBean bean = response.body();
                        if (null != bean) {
                            startPaySuccessActivity(bean);
                        }
                    }
                });
    }

    private void init() {
        WebSettings webSetting = webView.getSettings();
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setJavaScriptEnabled(true);
        // 网页自适应屏幕
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // 设置不支持缩放
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(true);
        // 设置排列方式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置字体编码
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Every finished load, including pages reached inside the WebView, starts
                        // querying again; after success the field is null, so it does not restart.
                        if (requestOrdestateUtil != null) {
                            requestOrdestateUtil.start();
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 根据点击结果判断是否为链接
                        final WebView.HitTestResult hitTestResult = view.getHitTestResult();
                        if (hitTestResult == null) {
                            return false;
                        }
                        if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                            return false;
                        }
                        view.loadUrl(url);
                        return true;
                    }
                }

        );
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 回到本界面后继续查询订单状态（onStop 时已停止）
        if (requestOrdestateUtil != null) {
            requestOrdestateUtil.start();
        }
    }

    @Override
    protected void onStop() {
        if (requestOrdestateUtil != null) {
            requestOrdestateUtil.stop();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only on the first page does it stop querying and
        // leave.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (requestOrdestateUtil != null) {
                requestOrdestateUtil.stop();
            }

            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Passing true also removes the cache files on disk; destroy comes before super.
            webView.clearCache(true);
            webView.destroy();
        }

        super.onDestroy();
    }

    /**
     * 根据订单状态跳转支付成功界面
     */
    private void startPaySuccessActivity(PayResultStateBean resultStateBean) {
        // A null util means success was already handled, so a late response cannot open the
        // success screen twice.
        if (requestOrdestateUtil == null) return;

        String state = resultStateBean.getOrderstatus();

        // Only a state equal to the text of order_tab_txt_3 counts as paid; any other value,
        // including order_tab_txt_2, leaves querying running.
        if (getString(R.string.order_tab_txt_3).equals(state)) {//支付成功
            if (requestOrdestateUtil != null) {
                requestOrdestateUtil.stop();
            }
            // With the field null, onPageFinished, onRestart and this method no longer act.
            requestOrdestateUtil = null;


            Intent intent = new Intent(this, PaySuccessActivity.class);
            mBean.setOrderStatus(getString(R.string.order_tab_txt_3));
            intent.putExtra(HTML_PAY_BEAN, mBean);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);//支付成功界面的结果交给调用方
            startActivity(intent);
            // Finishing removes this screen from the back stack, so leaving the success screen
            // returns to PayActivity with the forwarded result.
            this.finish();

        } else if (getString(R.string.order_tab_txt_2).equals(state)) {

        }
    }

    @Override
    protected int getContextViewId() {
        return R.layout.activity_pay_result;
    }
}

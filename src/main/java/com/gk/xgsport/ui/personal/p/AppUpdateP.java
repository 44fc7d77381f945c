/*
 * Checks for an app update and sends the result to the view. If a version string is given, the
 * model is asked at once with an empty IP. If it is not, the public IP is needed first. It comes
 * from the IP cached in AccountManager, or from fetching a web page and pulling the IP out of its
 * HTML, and the model is then asked with an empty version. A failure on any branch passes null to
 * setAppUpdateResult and hides the loading indicator. The IP lookup is tagged with the presenter
 * and the version request goes through the model, which is why onDestroy cancels two tags.
 */
package com.gk.xgsport.ui.personal.p;

import android.text.TextUtils;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.bean.AppIPBean;
import com.gk.xgsport.ui.personal.bean.AppUpdateInfoBean;
import com.gk.xgsport.ui.personal.c.IAppUpdateControl;
import com.gk.xgsport.ui.personal.m.AppUpdateModel;
import com.gk.xgsport.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

/**
 * 检测app版本
 */
public class AppUpdateP implements IAppUpdateControl.IAppUpdateP{

    private IAppUpdateControl.IAppUpdateV view;
    private IAppUpdateControl.IAppUpdateM model;

    public AppUpdateP(IAppUpdateControl.IAppUpdateV view) {
        this.view = view;
        model = new AppUpdateModel();
    }

    @Override
    public void requestAppUpdate(String appV) {
        // The view is null-checked before each use in this path, so a presenter built with a null
        // view still runs the request.
        if (view!=null){
            view.showloading(true);
        }
        // An empty or null version string sends the request down the IP branch; the version and IP
        // arguments are used as alternatives, and the unused one is passed as an empty string.
        if (TextUtils.isEmpty(appV)){
            getNetIp();
        }else {
            requestVersion(appV,"");
        }

    }

    /**
     * Shared final step of both branches. A successful response passes the parsed bean to the
     * view, an error passes null, and onFinish hides the loading indicator that requestAppUpdate
     * showed.
     */
    private void requestVersion(String appV,String ip){
        model.requestAppUpdate(appV,ip,new JsonCallBack<AppUpdateInfoBean>(){

            @Override
            public void onSuccess(ExtraData data, AppUpdateInfoBean appUpdateInfoBean) {
                if (view!=null){
                    view.setAppUpdateResult(appUpdateInfoBean);
                }
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                if (view!=null){
                    view.setAppUpdateResult(null);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (view!=null){
                    view.showloading(false);
                }
            }
        });
    }

    // Uses the cached IP if present, otherwise extracts it from the page and caches it
    public void getNetIp(){
        AppIPBean ipBean = AccountManager.getAppIPBean();
        // The cached IP is used whenever it is non-empty. The saved time is written on store but
        // not read here.
        if (ipBean !=null && !TextUtils.isEmpty(ipBean.getIp())) {
            requestVersion("", ipBean.getIp());
        } else {
            OkGo.<String>get("https://cmyip.com")
                    .tag(this)
                    .execute(new AbsCallback<String>() {

                        @Override
                        public String convertResponse(Response response) throws Throwable {
                            String webIP = "";
                            // The body is read as text in full before the response is closed.
                            // Closing first would leave the body unreadable.
                            String bodyStr = response.body().string();
                            response.close();
                            if (!TextUtils.isEmpty(bodyStr)) {
                                // An empty body yields an empty IP, which onSuccess treats as a
                                // failure.
                                webIP = CommonUtils.getIPFromHtmlData(bodyStr);
                            }
                            return webIP;
                        }

                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            // The value in the body is the IP returned by convertResponse, not the
                            // raw page.
                            String ip = response.body();
                            if (!TextUtils.isEmpty(ip)) {
                                AppIPBean appIPBean= new AppIPBean();
                                appIPBean.setIp(ip);
                                // The IP is cached with a timestamp before the version request, so
                                // later checks skip the page fetch.
                                appIPBean.setSaveTime(System.currentTimeMillis());
                                AccountManager.saveAppIPBean(appIPBean);
                                requestVersion("",ip);
                            }else {
                                view.setAppUpdateResult(null);
                                view.showloading(false);
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            if (view!=null){
                                view.setAppUpdateResult(null);
                                view.showloading(false);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the version requests, tagged with the model, and the IP lookup, tagged with this
        // presenter.
        OkGo.getInstance().cancelTag(model);
        OkGo.getInstance().cancelTag(this);
    }
}

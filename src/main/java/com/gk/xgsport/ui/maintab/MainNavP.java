/*
 * Fetches bottom-navigation tabs for the user's city or public IP and hands them to the view.
 * requestNavData starts a run guarded by isStart. requestLocation takes the app's current location
 * or waits for one, and requestByLocationCity then picks the located city, a cached city or IP, or
 * a fresh IP lookup through getLocationIp. requestTab posts through the model. The located city
 * and looked-up IP are cached through AccountManager with a save time, and isStart clears when the
 * tab request finishes.
 */
package com.gk.xgsport.ui.maintab;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.gk.xgsport.APP;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.bean.AppIPBean;
import com.gk.xgsport.ui.location.AppLocation;
import com.gk.xgsport.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class MainNavP implements IMainNavControl.HomeNavTabP {

    private IMainNavControl.HomeNavTabV view;
    private IMainNavControl.HomeNavTabM model;

    public MainNavP(IMainNavControl.HomeNavTabV view) {
        this.view = view;
        model = new MainNavTabModel();
    }

    /**
     * True from the start of a run until requestTab's onFinish, so overlapping requestNavData
     * calls start nothing new.
     */
    private boolean isStart = false;

    private void requestLocation() {
        AMapLocation location = APP.getApp().getAppLocation().getmLocation();
        if (location == null) {

            // One-shot listener: the same key 50 is removed on the first result.
            APP.getApp().getAppLocation().addLocationListener(50, new AppLocation.OLocationCallBack() {
                @Override
                public void onLocationResult(AMapLocation amapLocation) {
                    APP.getApp().getAppLocation().removeLocationListener(50);
                    if (amapLocation != null) {
                        String city = amapLocation.getCity();
                        requestByLocationCity(city);
                    } else {
                        // With no location the run continues with an empty city, which takes the
                        // cached city or IP path.
                        requestByLocationCity("");
                    }
                }
            });
            APP.getApp().getAppLocation().startLocation();
        } else {
            requestByLocationCity(location.getCity());
        }

    }

    private void requestByLocationCity(String locationCity) {
        if (TextUtils.isEmpty(locationCity)) {
            AppIPBean appIPBean = AccountManager.getAppIPBean();
            if (appIPBean != null) {
                // Cache age in milliseconds; a negative age or one over 3,600,000 (one hour) is
                // stale. E.g. saved 30 minutes ago gives 1,800,000, so the cached value is used
                // now and the IP is refreshed in the background with getLocationIp(false).
                long timeInterval = System.currentTimeMillis() - appIPBean.getSaveTime();
                if (!TextUtils.isEmpty(appIPBean.getCity())) {
                    String saveCity = appIPBean.getCity();
                    if (timeInterval < 0 || timeInterval > 60 * 60 * 1000) {
                        //获取本机公网IP地址
                        getLocationIp(true);
                    } else {
                        //请求数据
                        getLocationIp(false);
                        // saveCity was read before getLocationIp blanked the stored city, so this
                        // request still uses it.
                        requestTab(saveCity, "");
                    }

                } else {
                    // With no cached city, the same one-hour rule decides between the cached IP
                    // and a fresh lookup.
                    if (timeInterval < 0) {
                        //获取本机公网IP地址
                        getLocationIp(true);
                    } else if (timeInterval > 60 * 60 * 1000) {
                        //获取本机公网IP地址
                        getLocationIp(true);
                    } else {
                        //请求数据
                        getLocationIp(false);
                        String saveIp = appIPBean.getIp();
                        requestTab("", saveIp);
                    }

                }

            } else {
                // With nothing cached, the tabs wait for the IP lookup.
                getLocationIp(true);
            }

        } else {
            // A located city wins: it replaces the cache with just the city and a timestamp, and
            // no IP lookup is made.
            AppIPBean ipBean = new AppIPBean();
            ipBean.setCity(locationCity);
            ipBean.setSaveTime(System.currentTimeMillis());
            AccountManager.saveAppIPBean(ipBean);
            requestTab(locationCity, "");
        }
    }

    @Override
    public void requestNavData() {
        // Loading is shown on every call, even when a run is already active and this call returns
        // early.
        view.showloading(true);
        if (isStart) {
            return;
        }
        isStart = true;
        requestLocation();
    }


    /**
     * Looks up the public IP and, when isNeedRequestTab is true, requests tabs with it; with false
     * it only refreshes the cache. It first blanks the cached city so later runs take the IP path.
     */
    private void getLocationIp(final boolean isNeedRequestTab) {
        AppIPBean ipBean = AccountManager.getAppIPBean();
        if (ipBean != null) {
            ipBean.setCity("");
            AccountManager.saveAppIPBean(ipBean);
        }


        String url = "https://cmyip.com";
        // A separate client for this lookup, with 8 s connect and read timeouts and a 10 s write
        // timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(8 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(8 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);

        OkGo.<String>get(url)
                .tag(this)
                .client(builder.build())
                .execute(new AbsCallback<String>() {
                    @Override
                    public String convertResponse(Response response) throws Throwable {
                        // The body is an HTML page; the IP is parsed out of it, and an empty body
                        // gives an empty IP.
                        String body = response.body().string();
                        response.close();
                        String ip = "";
                        if (!TextUtils.isEmpty(body)) {
                            ip = CommonUtils.getIPFromHtmlData(body);
                        }
                        return ip;
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String ip = response.body();
                        // Only a non-empty IP is cached, as a new bean with no city and a fresh
                        // save time.
                        if (!TextUtils.isEmpty(ip)) {

                            AppIPBean ipBean = new AppIPBean();
                            ipBean.setIp(ip);
                            ipBean.setSaveTime(System.currentTimeMillis());
                            AccountManager.saveAppIPBean(ipBean);

                        }
                        // Tabs are requested even if the IP came back empty.
                        if (isNeedRequestTab) {
                            requestTab("", ip);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // On failure tabs are still requested with no city or IP, unless the
                        // cached city or IP already requested them.
                        if (isNeedRequestTab) requestTab("", "");
                    }

                });

    }

    private void requestTab(String city, String ip) {
        model.requestNavData(city, ip, new JsonCallBack<List<BottomTab>>() {
            @Override
            public void onSuccess(ExtraData extraData, List<BottomTab> data) {
                // Success always hands the view a list, empty in place of null, while failure
                // hands it null, so the two cases differ.
                view.setNavData(data == null ? new ArrayList<BottomTab>() : data);
            }

            @Override
            protected void onError(boolean isNetworkError) {
                super.onError(isNetworkError);
                view.setNavData(null);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
                // Ends the run so the next requestNavData can start one.
                isStart = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels tab requests, tagged with the model, and the IP lookup, tagged with the presenter.
        OkGo.getInstance().cancelTag(model);
        OkGo.getInstance().cancelTag(this);
    }


}

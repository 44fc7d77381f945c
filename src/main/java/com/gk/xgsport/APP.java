package com.gk.xgsport;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.ChannelIdModel;
import com.gk.xgsport.ui.location.AppLocation;
import com.gk.xgsport.widget.T;
import com.lzy.okgo.OkGo;

/**
 * The application: sets up OkGo and the shared toast, owns the one AppLocation and the last fix,
 * and asks the server for this app's channel id, which many requests send.
 */
public class APP extends Application {

    private static APP app;

    private AppLocation appLocation;
    private AMapLocation mLocation;
    private String channelId = "";

    public static APP getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        OkGo.getInstance().init(this);
        T.init(this);
        // AppLocation builds its client with getApp(), so it comes after app is set.
        appLocation = new AppLocation();
        requestChannelId();
    }

    public AppLocation getAppLocation() {
        return appLocation;
    }

    /**
     * The last fix from AppLocation; null after a failed one.
     */
    public void setLocation(AMapLocation location) {
        this.mLocation = location;
    }

    /**
     * "" until the server has answered requestChannelId.
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * Sends the app name and version; a non-empty answer becomes the channel id.
     */
    public void requestChannelId() {
        new ChannelIdModel().requestChannelId(getString(R.string.app_name), getVersionName(),
                new JsonCallBack<String>(false) {
                    @Override
                    public void onSuccess(ExtraData extraData, String data) {
                        if (!TextUtils.isEmpty(data)) {
                            channelId = data;
                        }
                    }
                });
    }

    private String getVersionName() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

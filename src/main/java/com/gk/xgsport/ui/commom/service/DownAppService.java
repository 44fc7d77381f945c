/*
 * Starts a background APK download from the URL and file name carried by each start intent,
 * passing both to the DownApkUtil it obtains and links to itself in onCreate. onStartCommand sets
 * the name before starting the download, and on destroy any foreground notification is removed.
 */
package com.gk.xgsport.ui.commom.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.gk.xgsport.utils.DownApkUtil;

public class DownAppService extends Service {

    public static final String ACTION_DOWN_URL = "ACTION_DOWN_URL";
    public static final String ACTION_DOWN_APK_NAME = "ACTION_DOWN_APK_NAME";
    private DownApkUtil downApkUtil;

    public boolean isStart = false;

    @Override
    public void onCreate() {
        super.onCreate();
        downApkUtil = DownApkUtil.getInstance(this, false);
        downApkUtil.setDownService(this);
    }

    private String downUrl = "";
    private String apkName = "";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A restarted sticky service can receive a null intent, so nothing is read then and the
        // previous download settings stay in place.
        if (intent != null) {
            downUrl = intent.getStringExtra(ACTION_DOWN_URL);
            apkName = intent.getStringExtra(ACTION_DOWN_APK_NAME);
            // An empty or missing URL skips the download entirely, even when a name was given.
            if (!TextUtils.isEmpty(downUrl)) {
                downApkUtil.setAPKName(apkName);
                downApkUtil.startDown(downUrl);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}

package com.gk.xgsport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * An id for this device, sent with the popup-ad request: the system's ANDROID_ID, or else a random
 * id kept in preferences so it stays the same.
 */
public class DeviceIdUtils {

    private static final String PREFS_NAME = "device";
    private static final String KEY_DEVICE_ID = "device_id";

    private String deviceId;

    public String getDeviceId(Activity activity) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            SharedPreferences sp = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            deviceId = sp.getString(KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
            }
        }
        return deviceId;
    }
}

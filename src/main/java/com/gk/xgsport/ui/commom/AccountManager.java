package com.gk.xgsport.ui.commom;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gk.xgsport.APP;
import com.gk.xgsport.ui.commom.bean.AppIPBean;
import com.google.gson.Gson;

/**
 * Keeps the logged-in account and the cached city/IP in SharedPreferences as JSON. Each get reads a
 * new copy, so a caller changes it and saves it back.
 */
public class AccountManager {

    private static final String PREFS_NAME = "account";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_APP_IP = "app_ip";

    private static SharedPreferences getPrefs() {
        return APP.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * null when nobody is logged in.
     */
    public static Account getAccount() {
        return read(KEY_ACCOUNT, Account.class);
    }

    /**
     * null logs out.
     */
    public static void saveAccount(Account account) {
        write(KEY_ACCOUNT, account);
    }

    public static AppIPBean getAppIPBean() {
        return read(KEY_APP_IP, AppIPBean.class);
    }

    public static void saveAppIPBean(AppIPBean appIPBean) {
        write(KEY_APP_IP, appIPBean);
    }

    private static <T> T read(String key, Class<T> cls) {
        String json = getPrefs().getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, cls);
    }

    private static void write(String key, Object value) {
        if (value == null) {
            getPrefs().edit().remove(key).apply();
        } else {
            getPrefs().edit().putString(key, new Gson().toJson(value)).apply();
        }
    }
}

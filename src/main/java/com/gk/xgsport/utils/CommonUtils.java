package com.gk.xgsport.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.gk.xgsport.APP;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    private static final Pattern IP_PATTERN =
            Pattern.compile("\\b((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\b");

    /**
     * The first IPv4 address in the page of an IP-lookup site, or "" when there is none.
     */
    public static String getIPFromHtmlData(String html) {
        Matcher matcher = IP_PATTERN.matcher(html);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Dials the number directly; the caller holds CALL_PHONE.
     */
    public static void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        APP.getApp().startActivity(intent);
    }

    /**
     * Opens this app's page in the system settings, where the user can grant a permission that was
     * denied for good.
     */
    public static void gotoPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", APP.getApp().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        APP.getApp().startActivity(intent);
    }

    /**
     * An 11-digit mainland mobile number, 1 then 3-9.
     */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 13812345678 -> 138****5678; other text is returned unchanged.
     */
    public static String replacePhoneCenterFourNum(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * The amount with two decimals, rounded half up: 12.5 -> "12.50".
     */
    public static String getFloatLastTwoPoint(float money) {
        return new BigDecimal(Float.toString(money)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

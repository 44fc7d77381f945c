package com.gk.xgsport.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {

    /**
     * The time given in milliseconds, in the given pattern.
     */
    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The current time in the given pattern.
     */
    public static String getTime(String pattern) {
        return getTime(System.currentTimeMillis(), pattern);
    }

    /**
     * Milliseconds of a date written in the given pattern, or 0 if it does not parse.
     */
    public static long getTimeStamp(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The day label of a match list group, such as "2024-05-01 星期三".
     */
    public static String getStringData(long millis) {
        return getTime(millis, "yyyy-MM-dd EEEE");
    }

    /**
     * Whether the time falls on today.
     */
    public static boolean isThisTime(long millis) {
        return getTime(millis, "yyyyMMdd").equals(getTime("yyyyMMdd"));
    }
}

/*
 * A single shared toast, centered on screen, whose custom layout holds a message and a progress
 * bar. init must run before any show method, because the static views are only created in the
 * constructor. Each show method sets the text and the progress bar's visibility, then shows the
 * toast only if more than 2600 ms have passed since the last shown one.
 */
package com.gk.xgsport.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gk.xgsport.R;

public class T {
    private static ProgressBar progressBar;
    /**
     * 设置Toast显示在屏幕中央
     */
    private static Toast toast;

    /**
     * 提示语句
     */
    private static TextView tvContext;
    /**
     * 上次弹出的时间
     */
    static long curTime = 0;
    private static T t;

    public static T init(Context context) {
        if (t == null) {
            synchronized (T.class) {
                if (t == null) {
                    // The context from the first call builds the toast; later calls return the
                    // same instance and ignore their context.
                    t = new T(context);
                }
            }
        }
        return t;
    }


    private T(Context context) {
        toast = new Toast(context);
        View view = View.inflate(context, R.layout.layout_toast, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        tvContext = view.findViewById(R.id.layout_toast_tv);
        progressBar = view.findViewById(R.id.layout_toast_pro);
    }

    /**
     * 弹出string类型提示语
     *
     * @param str 提示语句
     */
    public static void showShort(String str) {
        progressBar.setVisibility(View.GONE);
        // The text is set even when the show is skipped. With a toast shown at 0 ms, a call at
        // 1000 ms swaps the text without a new show, and a call at 3000 ms shows again.
        tvContext.setText(str);
        if (System.currentTimeMillis() - curTime > 2600) {
            curTime = System.currentTimeMillis();
            toast.show();
        }
    }

    /**
     * 弹出int类型提示语
     *
     * @param id string ID
     */
    public static void showShort(@StringRes int id) {
        progressBar.setVisibility(View.GONE);
        tvContext.setText(id);
        if (System.currentTimeMillis() - curTime > 2600) {
            curTime = System.currentTimeMillis();
            toast.show();
        }
    }

    public static void showCleanCacheShort(String str) {
        progressBar.setVisibility(View.VISIBLE);
        tvContext.setText(str);
        if (System.currentTimeMillis() - curTime > 2600) {
            curTime = System.currentTimeMillis();
            toast.show();
        }
    }
}

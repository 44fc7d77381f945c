/*
 * Loading dialog that appears only after a delay posted on a main-thread Handler, so quick
 * operations can finish before it shows. setActive withdraws any pending show before showing or
 * dismissing, and cancel drops every pending callback.
 */
package com.gk.xgsport.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gk.xgsport.R;

public class LoadingDialog extends Dialog {

    private static final  String TAG = "LoadingDialog";
    private LinearLayout lyLoad ;

    private Handler mHandler;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };


    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog_style);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

        lyLoad = view.findViewById(R.id.ly_load_dialog);
        setContentView(view);

        setCanceledOnTouchOutside(true);

    }


    public void setActive(boolean active) {
        setActive(active, 0);
    }


    public void setActive(boolean active, long delay) {
        if (mHandler != null) {
            // Clearing the pending show first means setActive(true) followed by setActive(false)
            // within the delay leaves the dialog hidden, because the runnable is removed and
            // isShowing() is still false.
            mHandler.removeCallbacks(runnable);
        }

        if (active && !isShowing()) {
            showDelayed(delay);
        } else if (!active && isShowing()) {
            dismiss();
        }
    }


    public void showDelayed(long delay) {
        lyLoad.setBackgroundColor(Color.WHITE);

        // Zero or negative delays become 500 ms, so setActive(true) with no delay still waits half
        // a second.
        if (delay <= 0) {
            delay = 500;
        }

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        mHandler.postDelayed(runnable, delay);

    }


    @Override
    public void cancel() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.cancel();
    }


}

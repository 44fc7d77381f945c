package com.gk.xgsport.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the listener on the main thread once the given seconds have passed; a new start replaces
 * the running countdown.
 */
public class TimeCountDownUtil {

    private Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownFinishListener downFinishListener;

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (downFinishListener != null) {
                downFinishListener.onCountDownFinish();
            }
        }
    };

    public void setDownFinishListener(OnCountDownFinishListener downFinishListener) {
        this.downFinishListener = downFinishListener;
    }

    public void start(int seconds) {
        handler.removeCallbacks(finishRunnable);
        handler.postDelayed(finishRunnable, seconds * 1000L);
    }

    public void onDestroy() {
        handler.removeCallbacks(finishRunnable);
    }

    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }
}

/*
 * Polls through a caller-supplied callback on the main looper. start schedules the first call one
 * interval after it is called, not at once. Each run calls back and then reposts itself. stop
 * clears the flag and removes any pending post, so a later start begins a fresh chain.
 */
package com.gk.xgsport.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Asks for the order state every few seconds on the main thread until stop; start while running
 * does nothing.
 */
public class RequestOrdestateUtil {

    /**
     * Interval in milliseconds between polls, so 3000 is three seconds.
     */
    private static final long INTERVAL = 3000;

    private Handler handler = new Handler(Looper.getMainLooper());
    private OnRequestOrderstateCallBack onRequestOrderstateCallBack;
    private boolean isRunning = false;

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (onRequestOrderstateCallBack != null) {
                onRequestOrderstateCallBack.requestOrdersState();
            }
            // The repost happens even when no callback is set, so only stop's removeCallbacks ends
            // the chain.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public void setOnRequestOrderstateCallBack(OnRequestOrderstateCallBack onRequestOrderstateCallBack) {
        this.onRequestOrderstateCallBack = onRequestOrderstateCallBack;
    }

    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        handler.postDelayed(pollRunnable, INTERVAL);
    }

    public void stop() {
        isRunning = false;
        handler.removeCallbacks(pollRunnable);
    }

    public interface OnRequestOrderstateCallBack {
        void requestOrdersState();
    }
}

package com.gk.xgsport.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.gk.xgsport.R;

/**
 * Countdown on the "get verify code" button: while it runs the button is grey, not clickable and
 * shows the seconds left; at the end its text, colour and click come back.
 */
public class VerifyUitils {

    private TextView tvVerify;
    private Activity activity;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isFinish = true;
    private int secondsLeft;
    private CharSequence normalText;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                finish();
            } else {
                tvVerify.setText(activity.getString(R.string.verify_code_count_down, secondsLeft));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VerifyUitils(TextView tvVerify, Activity activity) {
        this.tvVerify = tvVerify;
        this.activity = activity;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void start(int seconds) {
        handler.removeCallbacks(tickRunnable);
        if (isFinish) {
            normalText = tvVerify.getText();
        }
        isFinish = false;
        secondsLeft = seconds;
        tvVerify.setEnabled(false);
        tvVerify.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_verify_no_click));
        tvVerify.setText(activity.getString(R.string.verify_code_count_down, secondsLeft));
        handler.postDelayed(tickRunnable, 1000);
    }

    /**
     * Stops the countdown without touching the button, for a screen going away.
     */
    public void stop() {
        handler.removeCallbacks(tickRunnable);
        isFinish = true;
    }

    private void finish() {
        isFinish = true;
        tvVerify.setEnabled(true);
        tvVerify.setText(normalText);
        tvVerify.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_btn_blue_bg));
    }
}

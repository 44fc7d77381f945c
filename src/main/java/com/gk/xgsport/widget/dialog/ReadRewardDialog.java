/*
 * Wraps a single centred Toast with a custom layout rather than a real dialog. showShort writes
 * the given text into its TextView and shows the same Toast instance each time, using the duration
 * set in the constructor.
 */
package com.gk.xgsport.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gk.xgsport.R;

public class ReadRewardDialog {
    private Toast toast;
    private TextView tvContext;
    public ReadRewardDialog(Context context) {
        toast = new Toast(context);
        View view = View.inflate(context, R.layout.t_read_reward_layout, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        tvContext = view.findViewById(R.id.read_reward_money_tv);
    }

    public void showShort(String text){
        tvContext.setText(text);
        toast.show();
    }
}

/*
 * Full-screen dialog that asks in two steps before unbinding the bank card at a position given by
 * the caller. show resets it to the first step, where only the unbind option is visible; tapping
 * that option hides it and reveals the confirm area. Confirming reports the stored position to the
 * listener and closes, while cancelling or tapping the outer layout just closes.
 */
package com.gk.xgsport.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gk.xgsport.R;

public class UnBindBankCardDialog extends Dialog {

    private TextView tvUnBind;
    private LinearLayout lyCallBase;
    private TextView tvTitle;
    private TextView tvPhone;
    /**
     * Passed back unchanged to clickOkUnBindCard; it stays 0 unless setCurPosition is called.
     */
    private int curPosition = 0;

    private Context context;

    public UnBindBankCardDialog(Context context) {
        super(context, R.style.bank_dialog_style);
        this.context = context;

        // init later turns outside-touch cancelling off again, and that later call is the one that
        // holds.
        setCanceledOnTouchOutside(true);

        View view = View.inflate(this.context, R.layout.dialog_unbind_bank_card_layout, null);
        setContentView(view);// 设置布局
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window is centered and fills the screen in both directions.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.BottomDialogAnim;
        window.setAttributes(lp);
        init(view);
    }

    private void init(View v) {
        setContentView(v);
        setCanceledOnTouchOutside(false);
        tvTitle = v.findViewById(R.id.dialog_call_title_tv);
        tvTitle.setText(R.string.dialog_unbinnd_bank_card_title);
        lyCallBase = v.findViewById(R.id.dialog_call_base_ly);
        TextView tvOk = v.findViewById(R.id.dialog_call_phone_ok);
        tvOk.setText(R.string.dialog_unbind_ok_text);
        tvPhone = v.findViewById(R.id.dialog_call_phone_num_tv);
        tvPhone.setVisibility(View.GONE);
        tvUnBind = v.findViewById(R.id.dialog_unbind_card_tv);
        tvUnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second step: the single option gives way to the confirm and cancel area.
                tvUnBind.setVisibility(View.GONE);
                lyCallBase.setVisibility(View.VISIBLE);
            }
        });
        v.findViewById(R.id.dialog_call_phone_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        v.findViewById(R.id.dialog_unbind_card_ly).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickUnBindCardlistener != null){
                    // The position is reported before dismissing, and the dialog still closes when
                    // no listener is set.
                    onClickUnBindCardlistener.clickOkUnBindCard(curPosition);
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Resets to the first step on every show, so a dialog reopened after reaching the confirm
        // step starts over.
        super.show();
        //设置默认
        lyCallBase.setVisibility(View.GONE);
        tvUnBind.setVisibility(View.VISIBLE);
        tvUnBind.setBackgroundColor(Color.WHITE);
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public interface OnClickUnBindCardlistener{
        void clickOkUnBindCard(int curPosition);
    }
    private OnClickUnBindCardlistener onClickUnBindCardlistener;

    public void setOnClickUnBindCardlistener(OnClickUnBindCardlistener onClickUnBindCardlistener) {
        this.onClickUnBindCardlistener = onClickUnBindCardlistener;
    }
}

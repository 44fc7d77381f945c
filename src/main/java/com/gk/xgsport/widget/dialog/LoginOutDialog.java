/*
 * Logout confirmation built on the phone dialog layout. The number is hidden and OK is recoloured
 * and relabelled. Pressing OK calls the OnLoginOutOk callback rather than dialing, and the base
 * click handler closes the dialog afterwards.
 */
package com.gk.xgsport.widget.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.gk.xgsport.R;

/**
 * description:退出登录Dialog
 */
public class LoginOutDialog extends CallPhoneDialog {

    public LoginOutDialog(Context context) {
        super(context);
    }

    @Override
    protected void changeViewData() {
        super.changeViewData();
        gonePhone();
        tvOk.setTextColor(ContextCompat.getColor(context, R.color.color_btn_login_out));
        tvOk.setText(R.string.dialog_unbind_ok_text);
        tvTitle.setText(R.string.login_out_title);
    }

    @Override
    protected void clickOk() {
        // Without a listener, OK does nothing here beyond the dismiss done by the base handler.
        if (loginOutOk != null) {
            loginOutOk.clickLoginout();
        }
    }

    public interface OnLoginOutOk {
        void clickLoginout();
    }

    private OnLoginOutOk loginOutOk;

    public void setLoginOutOk(OnLoginOutOk loginOutOk) {
        this.loginOutOk = loginOutOk;

    }
}

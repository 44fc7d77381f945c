/*
 * Login screen that takes a phone number and a verification code. It asks a presenter to send the
 * code or to log in, and gets the outcome back through the LoginV methods. Typing in the phone
 * field recolors the get-code button, but only while the VerifyUitils countdown is finished. A
 * successful code request starts that countdown with the time the presenter supplies. A successful
 * login sets RESULT_OK and leaves the screen. The help button opens CallPhoneDialog once
 * CALL_PHONE is granted, and the permission result is forwarded to the same PermissionHelper.
 */
package com.gk.xgsport.ui.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.ui.login.c.ILoginControl;
import com.gk.xgsport.ui.login.p.LoginP;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.utils.PermissionHelper;
import com.gk.xgsport.utils.VerifyUitils;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.CallPhoneDialog;

import java.util.List;

public class LoginActivity extends BaseActivity implements ILoginControl.LoginV {

    @BindView(R.id.ly_base_login)
    RelativeLayout lyBase;
    @BindView(R.id.activity_login_name)
    EditText evName;
    @BindView(R.id.activity_login_pw)
    EditText evPw;
    @BindView(R.id.login_get_verify_code)
    TextView tvVerify;
    /**
     * Drives the countdown shown on tvVerify; created in init and then read by the text watcher,
     * setGetVerifyResult and onDestroy.
     */
    private VerifyUitils verifyUitils;
    private ILoginControl.LoginP loginP;
    /**
     * Recreated on every help click; onRequestPermissionsResult forwards to whichever instance was
     * created last.
     */
    private PermissionHelper permissionHelper;
    /**
     * Created on the first help click that has the permission, then reused for later clicks.
     */
    private CallPhoneDialog callPhoneDialog;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle saveInstanceState, View contentView) {
        lyBase.setBackgroundColor(Color.WHITE);
        // Built before the watcher is attached because the watcher reads it on every edit.
        verifyUitils = new VerifyUitils(tvVerify, this);
        loginP = new LoginP(this);
        evName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While the countdown runs, the button color is left to VerifyUitils, so typing
                // does not restore the active look early.
                if (!verifyUitils.isFinish())
                    return;
                // This only recolors the button and does not block clicks, since clickGetVerify
                // repeats its own checks: 10 characters turn it to the no-click color and 11 turn
                // it blue.
                if (TextUtils.isEmpty(editable.toString()) || 11 != editable.toString().length()) {
                    tvVerify.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.color_verify_no_click));
                } else {
                    tvVerify.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.color_btn_blue_bg));
                }
            }
        });
    }

    @OnClick(R.id.activity_login_close)
    void clickClose(View view) {
        onBackPressed();
    }

    @OnClick(R.id.login_get_verify_code)
    void clickGetVerify(View view) {
        String phone = evName.getText().toString().trim();
        // Empty input returns silently with no toast, unlike a number of the wrong form.
        if (TextUtils.isEmpty(phone))
            return;
        // Requires exactly 11 characters after trimming and a pass from CommonUtils.isMobile;
        // failing either shows the phone-format error toast.
        if (11 != phone.length() || !CommonUtils.isMobile(phone)) {
            T.showShort(R.string.take_goods_new_address_phone_error);
            return;
        }
        loginP.requestVerifyCode(phone);
    }

    @OnClick({R.id.login_http_user, R.id.login_http_hide})
    void clickHttpUser(View view) {
        Intent intent = new Intent(this, UserHttpActivity.class);
        // One handler serves both links: login_http_user opens the user page, and any other id
        // opens the hide page.
        intent.putExtra(UserHttpActivity.ACTION_TYPE_USER_HTTP,
                R.id.login_http_user == view.getId() ? UserHttpActivity.ACTION_TYPE_USER_HTTP_USER
                        : UserHttpActivity.ACTION_TYPE_USER_HTTP_HIDE);
        startActivity(intent);
    }

    @OnClick(R.id.login_btn)
    void clickLogin(View view) {
        String phone = evName.getText().toString().trim();
        String pw = evPw.getText().toString().trim();
        // Only emptiness is checked here; each empty field gets its own toast before postLogin is
        // reached.
        if (TextUtils.isEmpty(phone)) {
            T.showShort(R.string.login_please_write_phone);
            return;
        }
        if (TextUtils.isEmpty(pw)) {
            T.showShort(R.string.login_please_write_verify_code);
            return;
        }
        loginP.postLogin(phone, pw);
    }

    @Override
    public void setGetVerifyResult(boolean isSuccess, int time) {
        if (isSuccess) {
            T.showShort(R.string.login_get_verify_success);
            // The time from the presenter sets the countdown length; on failure the button state
            // is left as it was.
            verifyUitils.start(time);
        } else {
            T.showShort(R.string.login_get_verify_fail);
        }
    }

    @Override
    public void setLoginSuccess(boolean isSuccess, String msg) {
        if (isSuccess) {
            // RESULT_OK is set before leaving, so a screen that started this one for a result sees
            // success.
            setResult(RESULT_OK);
            onBackPressed();
        } else {
            // Prefers the server message and falls back to the generic failure string when msg is
            // null or empty.
            if (!TextUtils.isEmpty(msg)) {
                T.showShort(msg);
            } else {
                T.showShort(R.string.login_fail);
            }

        }
    }

    @Override
    public void showloading(boolean isShow) {
        showLoadingDialog(isShow);
    }

    @OnClick(R.id.login_help)
    void clickHelp(View view) {
        clickCallPhone();
    }

    @Override
    protected void onDestroy() {
        verifyUitils.stop();
        // loginP is assigned in init, so the null check covers an activity destroyed before init
        // ran.
        if (null != loginP)
            loginP.onDestroy();
        super.onDestroy();
    }

    void clickCallPhone() {
        permissionHelper = new PermissionHelper(this);
        // With the permission already granted, the dialog opens directly. Otherwise the permission
        // is requested, and onPermissionAllow does nothing, so the user must tap help again after
        // granting.
        if (permissionHelper.hasSelfPermissions(this, Manifest.permission.CALL_PHONE)) {
            if (callPhoneDialog == null)
                callPhoneDialog = new CallPhoneDialog(this);
            callPhoneDialog.show();
        } else {
            permissionHelper.add(Manifest.permission.CALL_PHONE);
            permissionHelper.request(new PermissionHelper.Callback() {
                @Override
                public void onPermissionDenied(boolean isNeverAsk, List<String> deniedPermissions) {
                    // When the system will no longer show the rationale, as after a never-ask
                    // denial, the user is sent to the permission settings instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this, Manifest.permission.CALL_PHONE))
                        CommonUtils.gotoPermission();
                }

                @Override
                public void onPermissionAllow() {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what triggers the callback registered in clickCallPhone.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

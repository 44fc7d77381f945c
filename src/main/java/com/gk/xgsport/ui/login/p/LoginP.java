/*
 * Presenter for the login screen: it shows loading on the view, calls LoginModel and turns each
 * callback into view updates. A successful login makes the returned member, with its token, the
 * current account and persists it. Verify-code results pass an expiry to the view. Loading is
 * hidden in onFinish, so it clears whether the request succeeded or failed.
 */
package com.gk.xgsport.ui.login.p;

import android.text.TextUtils;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.AccountMemberToken;
import com.gk.xgsport.ui.login.VerifyCodeBean;
import com.gk.xgsport.ui.login.c.ILoginControl;
import com.gk.xgsport.ui.login.m.LoginModel;
import com.gk.xgsport.widget.T;
import com.lzy.okgo.OkGo;

public class LoginP implements ILoginControl.LoginP {


    private ILoginControl.LoginV view;
    private ILoginControl.LoginM model;

    public LoginP(ILoginControl.LoginV view) {
        this.view = view;
        model = new LoginModel();
    }

    @Override
    public void postLogin(String phoneNumber, String verifyCode) {
        view.showloading(true);
        model.postLogin(phoneNumber, verifyCode, new JsonCallBack<AccountMemberToken>() {
            @Override
            public void onSuccess(ExtraData extradata, AccountMemberToken accountMemberToken) {
                // The token arrives beside the member, so it is copied onto the Account before
                // that account is made current and saved, and only then is the view told.
                Account account = accountMemberToken.getMember();
                account.setToken(accountMemberToken.getToken());
                Account.setAccount(account);
                AccountManager.saveAccount(account);
                view.setLoginSuccess(true, "");

            }

            @Override
            protected void onError(boolean isNetworkError, String errorMsg) {
                super.onError(isNetworkError, errorMsg);
                view.setLoginSuccess(false, errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }


    @Override
    public void requestVerifyCode(String phoneNumber) {
        view.showloading(true);
        model.requestVerifyCode(phoneNumber, new JsonCallBack<VerifyCodeBean>() {

            @Override
            public void onSuccess(ExtraData extraData, VerifyCodeBean verifyCodeBean) {

                // A response with no body still counts as success with a default expiry, e.g. a
                // null bean gives setGetVerifyResult(true, 60).
                int expire = verifyCodeBean != null ? verifyCodeBean.getExpire() : 60;
                view.setGetVerifyResult(true, expire);
            }

            @Override
            protected void onError(boolean isNetworkError, String errorMsg) {
                super.onError(isNetworkError, errorMsg);
                // Failure reports expire 0, and the error text is toasted only when it is
                // non-empty.
                view.setGetVerifyResult(false, 0);
                if (!TextUtils.isEmpty(errorMsg)) {
                    T.showShort(errorMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Cancels both kinds of request, since LoginModel tags each with itself and this presenter
        // holds that same instance.
        OkGo.getInstance().cancelTag(model);
    }


}

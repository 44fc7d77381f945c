/*
 * Sends the login and verify-code requests as OkGo POST forms to paths resolved by API.getRequest,
 * and hands the typed result to the caller's JsonCallBack.
 */
package com.gk.xgsport.ui.login.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.AccountMemberToken;
import com.gk.xgsport.ui.login.VerifyCodeBean;
import com.gk.xgsport.ui.login.c.ILoginControl;
import com.lzy.okgo.OkGo;

public class LoginModel implements ILoginControl.LoginM {
    @Override
    public void postLogin(String phoneNumber, String verifyCode, JsonCallBack<AccountMemberToken> callback) {
        // Each request is tagged with this model instance, which LoginP.onDestroy cancels by;
        // phone and code go as form fields named "phone" and "code".
        OkGo.<AccountMemberToken>post(API.getRequest(API.LOGIN))
                .params("phone", phoneNumber)
                .params("code", verifyCode)
                .tag(this)
                .execute(callback);
    }

    @Override
    public void requestVerifyCode(String phoneNumber, JsonCallBack<VerifyCodeBean> callback) {
        OkGo.<VerifyCodeBean>post(API.getRequest(API.LOGIN_GET_VERIFY_CODE))
                .params("phone", phoneNumber)
                .tag(this)
                .execute(callback);
    }

}

package com.gk.xgsport.ui.login.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.AccountMemberToken;
import com.gk.xgsport.ui.login.VerifyCodeBean;
import com.gk.xgsport.ui.login.c.ILoginControl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * The casts restore the PostRequest type that chained params and tag calls drop, so the warning is
 * suppressed.
 */
@SuppressWarnings("unchecked")
public class LoginModel implements ILoginControl.LoginM {
    @Override
    public void postLogin(String phoneNumber, String veryfyCode, JsonCallBack<AccountMemberToken> callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(API.getRequest(API.LOGIN))
                .params("phone", phoneNumber))
                .params("code", veryfyCode))
                .tag(this))
                .execute(callback);
    }

    @Override
    public void requestVerifyCode(String phoneNumber, JsonCallBack<VerifyCodeBean> callback) {
        ((PostRequest) ((PostRequest) OkGo.post(API.getRequest(API.LOGIN_GET_VERIFY_CODE))
                .params("phone", phoneNumber))
                .tag(this))
                .execute(callback);
    }

}

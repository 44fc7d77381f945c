/*
 * Declares the login contract: the view gets login and verify-code outcomes, the model sends the
 * two requests with a callback, and the presenter drives the model with a phone number and code.
 */
package com.gk.xgsport.ui.login.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.AccountMemberToken;
import com.gk.xgsport.ui.login.VerifyCodeBean;

public interface ILoginControl {

    interface LoginV extends IBasePresenter.BaseV {
        void setLoginSuccess(boolean isSuccess, String msg);

        /**
         * LoginP passes the server's expire value, or 60, on success and 0 on failure.
         */
        void setGetVerifyResult(boolean isSuccess, int expire);
    }

    interface LoginM {
        void postLogin(String phoneNumber, String verifyCode, JsonCallBack<AccountMemberToken> callback);

        void requestVerifyCode(String phoneNumber, JsonCallBack<VerifyCodeBean> callback);
    }

    interface LoginP extends IBasePresenter.BaseP {

        void postLogin(String phoneNumber, String verifyCode);

        void requestVerifyCode(String phoneNumber);

    }


}

package com.gk.xgsport.ui.login;

/**
 * Answer to a verify code request: how many seconds the code stays valid, which is also how long
 * the get-code button counts down.
 */
public class VerifyCodeBean {
    private int expire;

    public int getExpire() {
        return expire;
    }
}

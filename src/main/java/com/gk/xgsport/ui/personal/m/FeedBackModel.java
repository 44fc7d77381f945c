/*
 * Submits feedback text for the logged-in member, posting the content as feedbackName with member
 * id and token and passing the server reply to the callback.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.personal.c.IFeedBackControl;
import com.lzy.okgo.OkGo;

public class FeedBackModel implements IFeedBackControl.IFeedBackM {
    @Override
    public void commitData(String etContent, JsonCallBack<String> callBack) {
        // The content is posted exactly as given, with no length or empty check made here.
        OkGo.<String>post(API.getRequest("/rest/member/feedbackInfo/save"))
                .params("feedbackName", etContent)
                .params("memberId", Account.getAccount().getId())
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }
}

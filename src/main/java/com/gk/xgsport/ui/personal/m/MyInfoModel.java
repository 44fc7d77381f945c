/*
 * Sends edits of the member's profile to the server, one POST per profile field. Each request
 * carries the member id and token read from Account at the moment of the call, so a logged-out or
 * replaced account changes what is sent. Every request is tagged with this model instance for
 * cancellation and reports only through its callback, and the calls are independent of each other
 * with no required order.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.personal.c.IMyInfoControl;
import com.lzy.okgo.OkGo;

public class MyInfoModel implements IMyInfoControl.IMyInfoM {
    @Override
    public void commitChangeSex(int sex, JsonCallBack<String> callBack) {

        // The sex value is posted as the int the caller passes, with no range check made here.
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/updateMemberSex"))
                .params("id", Account.getAccount().getId())
                .params("token", Account.getAccount().getToken())
                .params("sex", sex)
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void commitChangeSign(String sign, JsonCallBack<String> callBack) {

        // The signature text is posted under the key individualResume, unchanged and unchecked.
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/updateMemberResume"))
                .params("id", Account.getAccount().getId())
                .params("token", Account.getAccount().getToken())
                .params("individualResume", sign)
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void commitChangePhone(String mNewPhone, JsonCallBack<String> callBack) {
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/updateMemberSex"))
                .params("id", Account.getAccount().getId())
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void commitHeadimgUrl(String headimgUrl, JsonCallBack<String> callBack) {
        // Only the URL string is posted, under headSculpture; no image data is sent by this call.
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/updateMemberHead"))
                .params("id", Account.getAccount().getId())
                .params("token", Account.getAccount().getToken())
                .params("headSculpture", headimgUrl)
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void commitChangeNickName(String nickName, JsonCallBack<String> callBack) {

        // The nickname is posted under nickName with no trimming or empty check made here.
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/updateMemberName"))
                .params("id", Account.getAccount().getId())
                .params("token", Account.getAccount().getToken())
                .params("nickName", nickName)
                .tag(this)
                .execute(callBack);
    }
}

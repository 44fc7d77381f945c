/*
 * Queries the logged-in member's balance by posting id and token, and delivers the result to the
 * callback as a PersonMoneyBean.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.personal.bean.PersonMoneyBean;
import com.gk.xgsport.ui.personal.c.IPersonalMoneyControl;
import com.lzy.okgo.OkGo;

public class PersonlModel implements IPersonalMoneyControl.IPersonlM {
    @Override
    public void commitMoneydata(JsonCallBack<PersonMoneyBean> callBack) {
        // The request only reads the balance; nothing beyond id and token is sent.
        OkGo.<PersonMoneyBean>post(API.getRequest("/rest/members/infoApi/queryBalance"))
                .params("id", Account.getAccount().getId())
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);


    }
}

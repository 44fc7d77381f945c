/*
 * Sends the confirm-receipt POST for one order through OkGo, tagged with this model so it can be
 * cancelled.
 */
package com.gk.xgsport.ui.order.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.order.c.IOrderStateControl;
import com.lzy.okgo.OkGo;

public class OrderStateChangeModel implements IOrderStateControl.IOrderM {
    @Override
    public void commitTakeGoods(String orderId, JsonCallBack<String> callBack) {
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/confirm"))
                .params("orderId", orderId)
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }
}

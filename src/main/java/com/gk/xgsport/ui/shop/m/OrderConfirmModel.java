/*
 * Posts the payment request for a confirmed order with the address and order ids. The request is
 * tagged with this model instance, which is the tag the presenter cancels on destroy.
 */
package com.gk.xgsport.ui.shop.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.c.IOrderConfirmControl;
import com.lzy.okgo.OkGo;

public class OrderConfirmModel implements IOrderConfirmControl.IOrderConfirmM{

    @Override
    public void commitOrderMsgInfo(String addressId, String orderId, String startTime, JsonCallBack<String> callBack) {
        OkGo.<String>post(API.getRequest("/rest/goodsClassif/infoApi/payment"))
                .params("addressid", addressId)
                .params("orderid", orderId)
                .tag(this)
                .execute(callBack);
    }

}

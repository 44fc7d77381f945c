/*
 * Issues both order-detail POST requests through OkGo and tags each with this model instance, so a
 * caller can cancel them by that tag. Results reach the caller only through the supplied
 * JsonCallBack.
 */
package com.gk.xgsport.ui.order.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.order.bean.OrderDetailsBean;
import com.gk.xgsport.ui.order.c.IOrdderDetailsControl;
import com.lzy.okgo.OkGo;

public class OrderDetailsModel implements IOrdderDetailsControl.OrderDetailsM {
    @Override
    public void requestOrderDetailsInfo(String id, String flag, String ptype, JsonCallBack<OrderDetailsBean> callBack) {
        // The flag and ptype arguments are sent under the literal keys shown here, not under the
        // Java parameter names.
        OkGo.<OrderDetailsBean>post(API.getRequest("/rest/order/infoApi/getApiOrderInfoDetail"))
                .params("id", id)
                .params("falg", flag)
                .params("goodstype", ptype)
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestNewOrderNum(String oldOrderNum, JsonCallBack<String> callBack) {
        // Only the old order number is posted, and the result reaches the callback as a String.
        OkGo.<String>post(API.getRequest("/rest/money/payment/updateOrderStatus"))
                .params("orderNumber", oldOrderNum)
                .tag(this)
                .execute(callBack);
    }
}

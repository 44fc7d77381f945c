/*
 * Handles the member's orders: a paged list filtered by order status, confirming receipt of an
 * order, and a payment status update keyed by order number. The list and confirm requests send the
 * member id converted with Long.valueOf plus the token. The status update sends only the order
 * number. All three requests are tagged with this model and report asynchronously to their
 * callbacks.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.personal.bean.MyOrderListBean;
import com.gk.xgsport.ui.personal.c.IOrderListControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class OrderListModel implements IOrderListControl.OrderListM {
    @Override
    public void requestOrderList(String orderState, int page, JsonCallBack<List<MyOrderListBean>> callBack) {
        // orderState is posted as orderStatus with the page number and a fixed size of 20. The id
        // goes through Long.valueOf, so it is sent as a Long rather than the raw getId result.
        OkGo.<List<MyOrderListBean>>post(API.getRequest("/rest/members/infoApi/orderList"))
                .params("memberId", Long.valueOf(Account.getAccount().getId()))
                .params("orderStatus", orderState)
                .params("pageNumber", page)
                .params("pageSize", 20)
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestTakeGoodsOrder(String mOrderId, JsonCallBack<String> callBack) {
        // Sends the order id together with the member id and token to the confirm-receipt URL.
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/confirm"))
                .params("memberId", Long.valueOf(Account.getAccount().getId()))
                .params("orderId", mOrderId)
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestNewOrderNum(String orderNumber, JsonCallBack<String> callBack) {
        // Only orderNumber is posted to this payment path, with no member id or token.
        OkGo.<String>post(API.getRequest("/rest/money/payment/updateOrderStatus"))
                .params("orderNumber", orderNumber)
                .tag(this)
                .execute(callBack);
    }
}

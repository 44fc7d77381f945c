/*
 * Presenter for order details that forwards each view request to an OrderDetailsModel and passes
 * the outcome back to the view. Each request first turns the view's loading state on and turns it
 * off again in onFinish. Success and error both report through the same view setter. onDestroy
 * cancels pending requests using the model instance as the OkGo tag, which matches the tag the
 * model attaches.
 */
package com.gk.xgsport.ui.order.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.order.bean.OrderDetailsBean;
import com.gk.xgsport.ui.order.c.IOrdderDetailsControl;
import com.gk.xgsport.ui.order.m.OrderDetailsModel;
import com.lzy.okgo.OkGo;

public class OrderDetailsp implements IOrdderDetailsControl.OrderDetailsP {

    private IOrdderDetailsControl.OrderDetailsV view;
    private IOrdderDetailsControl.OrderDetailsM model;

    public OrderDetailsp(IOrdderDetailsControl.OrderDetailsV v) {
        view = v;
        model = new OrderDetailsModel();
    }

    @Override
    public void startGetOrderInfo(String id, String flag, String ptype) {
        view.showloading(true);
        model.requestOrderDetailsInfo(id, flag, ptype, new JsonCallBack<OrderDetailsBean>() {
            @Override
            public void onSuccess(ExtraData extraData, OrderDetailsBean orderDetailsBean) {
                view.setOrderInfo(orderDetailsBean);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                // On failure the view receives null, so setOrderInfo must treat null as the error
                // case.
                view.setOrderInfo(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Turning loading off here instead of in each branch keeps it off whichever branch
                // ran.
                view.showloading(false);
            }
        });
    }

    @Override
    public void getOrderNewOrderNum(String oldOrderNum) {
        view.showloading(true);
        model.requestNewOrderNum(oldOrderNum, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData extraData, String s) {
                view.setOrderNewOrderNum(s);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                // The same convention applies here: null means no new order number was obtained.
                view.setOrderNewOrderNum(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }


    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}

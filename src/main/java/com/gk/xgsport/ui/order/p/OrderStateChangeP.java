/*
 * Presenter that confirms receipt of goods for one order. It shows loading, asks
 * OrderStateChangeModel to post the confirmation, and tells the view true on success or false on
 * error. Loading is turned off in onFinish.
 */
package com.gk.xgsport.ui.order.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.order.c.IOrderStateControl;
import com.gk.xgsport.ui.order.m.OrderStateChangeModel;
import com.lzy.okgo.OkGo;

public class OrderStateChangeP implements IOrderStateControl.IOrderP {

    private IOrderStateControl.IOrderV view;
    private IOrderStateControl.IOrderM model;

    public OrderStateChangeP(IOrderStateControl.IOrderV view) {
        this.view = view;
        model = new OrderStateChangeModel();
    }

    @Override
    public void onDestroy() {
        // The model instance is the tag its request carries, so this cancels any pending
        // confirmation.
        OkGo.getInstance().cancelTag(model);
    }

    @Override
    public void commitTakeGoods(String orderId) {
        view.showloading(true);
        model.commitTakeGoods(orderId, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData extraData, String s) {
                // The response string is ignored; reaching onSuccess alone counts as confirmed.
                view.commitTakeGoodsResult(true);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.commitTakeGoodsResult(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }
}

/*
 * Presenter for order confirmation. Commit shows the loading indicator, sends the payment request
 * through the model and reports a plain success flag. onDestroy cancels the request by the model
 * tag.
 */
package com.gk.xgsport.ui.shop.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.c.IOrderConfirmControl;
import com.gk.xgsport.ui.shop.m.OrderConfirmModel;
import com.lzy.okgo.OkGo;

public class OrderConfirmP implements IOrderConfirmControl.IOrderConfirmP {
    private IOrderConfirmControl.IOrderConfirmV view;
    private IOrderConfirmControl.IOrderConfirmM model;

    public OrderConfirmP(IOrderConfirmControl.IOrderConfirmV view) {
        this.view = view;
        model = new OrderConfirmModel();
    }

    @Override
    public void Commit(String addressId, String orderId, String startTime) {
        view.showloading(true);
        model.commitOrderMsgInfo(addressId, orderId, startTime, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String result) {
                // The response body is not inspected; reaching onSuccess alone counts as a
                // successful commit.
                view.setCommitOrderResult(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setCommitOrderResult(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after either outcome, so the indicator is hidden on both
                // paths.
                view.showloading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}

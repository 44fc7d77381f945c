/*
 * commitTakeGoods shows the loading state, passes the address to the model, and tells the view
 * true on success or false on error. onFinish then turns the loading state off. onDestroy cancels
 * the model's pending requests.
 */
package com.gk.xgsport.ui.addnewaddress.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.addnewaddress.c.IAddNewsTakeGoodsControl;
import com.gk.xgsport.ui.addnewaddress.m.AddNewsTakeGoodsModel;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.lzy.okgo.OkGo;

/**
 * Submits a new or edited delivery address and reports whether the server took it.
 */
public class AddNewsTakeGoodsPresenter implements IAddNewsTakeGoodsControl.AddNewsTakeGoodsP {
    private IAddNewsTakeGoodsControl.AddNewsTakeGoodsV view;
    private IAddNewsTakeGoodsControl.AddNewsTakeGoodsM model;

    public AddNewsTakeGoodsPresenter(IAddNewsTakeGoodsControl.AddNewsTakeGoodsV view) {
        this.view = view;
        model = new AddNewsTakeGoodsModel();
    }

    @Override
    public void commitTakeGoods(AccountUserTakeGoodsAddressBean address) {
        view.showloading(true);
        model.commitNewAddress(address, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String result) {
                // The server's reply text is not read; reaching onSuccess is enough to count as
                // accepted.
                view.commitResult(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                // super runs first, so JsonCallBack's own error handling happens before the view
                // is told.
                super.onError(isFromNet);
                view.commitResult(false);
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
        // Cancels the OkGo requests tagged with the model object, so no callback reaches a view
        // that is gone.
        OkGo.getInstance().cancelTag(model);
    }
}

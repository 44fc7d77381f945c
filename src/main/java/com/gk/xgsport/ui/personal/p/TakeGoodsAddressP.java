/*
 * Loads the list of goods pickup addresses and passes it to setTakeGoodsList, with a loading
 * indicator shown for the duration.
 */
package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.gk.xgsport.ui.personal.c.ITakeGoodsAddressControl;
import com.gk.xgsport.ui.personal.m.TakeGoodsAddressModel;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 提货地址列表
 */
public class TakeGoodsAddressP implements ITakeGoodsAddressControl.ITakeGoodsAddressP {

    private ITakeGoodsAddressControl.ITakeGoodsAddressV view;
    private ITakeGoodsAddressControl.ITakeGoodsAddressM model;

    /**
     * Nothing here changes this value, so every request asks for page 1.
     */
    private int mPage = 1;

    public TakeGoodsAddressP(ITakeGoodsAddressControl.ITakeGoodsAddressV view) {
        this.view = view;
        model = new TakeGoodsAddressModel();
    }

    /**
     * Each refresh asks for the same single page. A failed request leaves the view's list
     * unchanged, since only success and finish are overridden.
     */
    @Override
    public void onRefresh() {
        view.showloading(true);
        model.requestTakeGoodsList(mPage, new JsonCallBack<List<AccountUserTakeGoodsAddressBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<AccountUserTakeGoodsAddressBean> list) {
                view.setTakeGoodsList(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroy() {
        // Cancels the address request tagged with the model.
        OkGo.getInstance().cancelTag(model);
    }
}

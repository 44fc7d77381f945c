/*
 * Presenter for the shop home tab bar. onStart shows loading, fetches the tab list once through
 * the model, and passes either the list or an error flag to the view. onDestroy cancels the
 * request by the model tag.
 */
package com.gk.xgsport.ui.shop.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.ShopTabBean;
import com.gk.xgsport.ui.shop.c.IShopHomeMainTabControl;
import com.gk.xgsport.ui.shop.m.ShopHomeMainTabModel;
import com.lzy.okgo.OkGo;

import java.util.List;

public class ShopHomeMainTabP implements IShopHomeMainTabControl.IShopHomeMainTabP {
    private IShopHomeMainTabControl.IShopHomeMainTabV view;
    private IShopHomeMainTabControl.IShopHomeMainTabM model;

    public ShopHomeMainTabP(IShopHomeMainTabControl.IShopHomeMainTabV view) {
        this.view = view;
        model = new ShopHomeMainTabModel();
    }

    @Override
    public void onStart() {
        view.showloading(true);
        model.requestShopTabData(new JsonCallBack<List<ShopTabBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<ShopTabBean> list) {
                view.setShopTabList(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hidden in onFinish so the indicator clears on success and failure alike.
                view.showloading(false);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // isFromNet is forwarded as the view's hasError flag, so the view decides from it
                // how to show the failure.
                view.onHttpError(isFromNet);
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}

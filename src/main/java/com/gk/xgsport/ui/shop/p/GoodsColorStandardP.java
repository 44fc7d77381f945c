/*
 * Presenter for the color-and-specification picker. Each public request shows the loading
 * indicator and calls the model. The callback's onSuccess or onError hands the view either data or
 * null, and onFinish hides the indicator again. The model instance doubles as the cancellation
 * tag, so onDestroy drops any request still in flight.
 */
package com.gk.xgsport.ui.shop.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.ColorStandardLabelBean;
import com.gk.xgsport.ui.shop.bean.GoodsColorStandardBean;
import com.gk.xgsport.ui.shop.bean.GoodsColorStandardResultBean;
import com.gk.xgsport.ui.shop.c.IGoodsColorStandardControl;
import com.gk.xgsport.ui.shop.m.GoodsColorStandardModel;
import com.lzy.okgo.OkGo;

public class GoodsColorStandardP implements IGoodsColorStandardControl.IGoodsColorStandardP {
    private IGoodsColorStandardControl.IGoodsColorStandardV view;
    private IGoodsColorStandardControl.IGoodsColorStandardM model;

    public GoodsColorStandardP(IGoodsColorStandardControl.IGoodsColorStandardV view) {
        this.view = view;
        // Each presenter creates its own model, so cancelling by this tag affects only this
        // presenter's requests.
        model = new GoodsColorStandardModel();
    }

    @Override
    public void getColorStandardData(String id) {
        view.showloading(true);
        model.requestGoodsColorStandardData(id, new JsonCallBack<GoodsColorStandardBean>() {
            @Override
            public void onSuccess(ExtraData data, GoodsColorStandardBean bean) {
                // The two property captions arrive in the response's extra data rather than in the
                // bean, so they are copied into a separate label object for the view.
                ColorStandardLabelBean labels = new ColorStandardLabelBean();
                labels.setProperty(data.property);
                labels.setPropertytow(data.propertytow);
                view.setColorStandardDataList(bean, labels);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // Null for both arguments is how the view learns that the load failed.
                view.setColorStandardDataList(null, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void requestGoodsNum(String goodsId, String color, String standard) {
        view.showloading(true);
        model.requestGoodIsHave(goodsId, color, standard, new JsonCallBack<GoodsColorStandardResultBean>() {
            @Override
            public void onSuccess(ExtraData data, GoodsColorStandardResultBean bean) {
                view.setChooseColorStandardHasGoodsResult(bean);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // A null result tells the view that the availability check failed.
                view.setChooseColorStandardHasGoodsResult(null);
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

/*
 * Presenter for the goods detail screen, holding two models. The details model handles details,
 * ordering and following, and the color-and-specification model handles stock lookups. Each model
 * instance is the cancellation tag for its own requests. The details, order and follow calls show
 * the loading indicator and hide it in onFinish, while the stock lookup runs without it.
 */
package com.gk.xgsport.ui.shop.p;

import android.text.TextUtils;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.GoodsColorStandardResultBean;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.ui.shop.bean.ShopDetailsInfoBean;
import com.gk.xgsport.ui.shop.c.IGoodsColorStandardControl;
import com.gk.xgsport.ui.shop.c.IShopITemDetailsControl;
import com.gk.xgsport.ui.shop.m.GoodsColorStandardModel;
import com.gk.xgsport.ui.shop.m.ShopITemDetailsModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ShopITemDetailsPresenter implements IShopITemDetailsControl.IShopITemDetailsP {
    private IShopITemDetailsControl.IShopITemDetailsV view;
    private IShopITemDetailsControl.IShopITemDetailsM model;
    private IGoodsColorStandardControl.IGoodsColorStandardM modelStandard;

    public ShopITemDetailsPresenter(IShopITemDetailsControl.IShopITemDetailsV view) {
        this.view = view;
        model = new ShopITemDetailsModel();
        // A second model is kept for the stock lookup in getShopNum, reusing the picker's
        // availability request.
        modelStandard = new GoodsColorStandardModel();
    }

    @Override
    public void startGetShopInfo(String id) {
        view.showloading(true);
        model.requestShopDetailsInfo(id, new JsonCallBack<ShopDetailsInfoBean>() {
            @Override
            public void onSuccess(ExtraData data, ShopDetailsInfoBean bean) {
                //数据组合
                if (bean != null && data != null) {
                    // Recommendation data arrives in the response's extra data, so it is copied
                    // onto the bean before the view sees it. When either one is null, the bean is
                    // passed on as received.
                    bean.setRecommend(data.recommend);
                }
                view.setShopDetailsInfo(bean);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // Null tells the view that the details could not be loaded.
                view.setShopDetailsInfo(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void getShopNum(String goodsId, String standard) {
        // Null or empty input returns without a request, and the view is not called.
        if (TextUtils.isEmpty(standard)) {
            return;
        }
        // Spaces are removed before splitting on commas, so "Red, XL" becomes Red and XL. A string
        // without a comma, or with a trailing one such as "Red,", yields one part and returns
        // below. Any parts after the second are ignored.
        String[] colorAndStandard = standard.replaceAll(" ", "").split("\\,");
        if (colorAndStandard.length < 2) {
            return;
        }
        modelStandard.requestGoodIsHave(goodsId, colorAndStandard[0], colorAndStandard[1], new JsonCallBack<GoodsColorStandardResultBean>() {
            @Override
            public void onSuccess(ExtraData data, GoodsColorStandardResultBean bean) {
                if (bean == null) {
                    // -1 is the view's signal that the stock count is unknown, used both for a
                    // null bean and for a failed request.
                    view.setStandardNum(-1);
                } else {
                    view.setStandardNum(bean.getGoodsTotal());
                }
            }

            @Override
            public void onError(Response<GoodsColorStandardResultBean> response) {
                super.onError(response);
                view.setStandardNum(-1);
            }
        });
    }

    @Override
    public void commitOrdr(ShopDetailsInfoBean detailsBean) {
        view.showloading(true);
        model.commitOrdr(detailsBean, new JsonCallBack<OrderConfirmBean>() {
            @Override
            public void onSuccess(ExtraData data, OrderConfirmBean bean) {
                // The created order bean goes to the view with the success flag; the error path
                // passes false and null.
                view.onCommitResult(true, bean);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.onCommitResult(false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void commitFollow(String id, String isFollow) {
        view.showloading(true);
        model.commitFollow(id, isFollow, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String result) {
                // setFollowResult is called only on success; on failure this callback only hides
                // the indicator through onFinish.
                view.setFollowResult(true);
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
        // Cancels the detail, order and follow requests (tagged with model) and the stock requests
        // (tagged with modelStandard).
        OkGo.getInstance().cancelTag(model);
        OkGo.getInstance().cancelTag(modelStandard);
    }
}

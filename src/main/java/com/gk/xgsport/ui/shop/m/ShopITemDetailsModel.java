/*
 * Builds and posts the detail screen's three requests: goods details, order creation and follow.
 * Each is tagged with this model instance, so one cancelTag call on it stops all three. The member
 * id and token are read through static account getters at call time, not passed in by the
 * presenter.
 */
package com.gk.xgsport.ui.shop.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.ui.shop.bean.ShopDetailsInfoBean;
import com.gk.xgsport.ui.shop.c.IShopITemDetailsControl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class ShopITemDetailsModel implements IShopITemDetailsControl.IShopITemDetailsM {
    @Override
    public void requestShopDetailsInfo(String goodsId, JsonCallBack<ShopDetailsInfoBean> callBack) {
        HttpParams params = new HttpParams();
        String url = API.getRequest("/rest/news/GoodsinfoApi/goodsParticulars");
        // goodsId is parsed to a Long, so a non-numeric id throws before the request is built.
        params.put("goodsId", Long.valueOf(goodsId));
        // A guest can still load details, because memberId is added only when an account is
        // present.
        if (AccountManager.getAccount() != null) {
            params.put("memberId", Long.valueOf(Account.getAccount().getId()));
        }
        OkGo.<ShopDetailsInfoBean>post(url)
                .params(params)
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void commitOrdr(ShopDetailsInfoBean bean, JsonCallBack<OrderConfirmBean> callBack) {
        String url = API.getRequest("/rest/goodsClassif/infoApi/increaseOrder");
        // This request has no account check, so an account must exist before an order is
        // committed.
        String memberId = AccountManager.getAccount().getId();
        OkGo.<OrderConfirmBean>post(url)
                .params("addressid", bean.getAddressid())
                .params("goodsid", bean.getGoodsId())
                .params("labe", bean.getLabel())
                .params("memberid", memberId)
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void commitFollow(String id, String isFollow, JsonCallBack<String> callBack) {
        String url = API.getRequest("/rest/members/infoApi/follow");
        HttpParams params = new HttpParams();
        params.put("goodsid", id);
        // Both the member id and the token come from the current account, so the user must be
        // signed in before following.
        params.put("id", Account.getAccount().getId());
        params.put("falg", isFollow);
        params.put("token", Account.getAccount().getToken());
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(callBack);
    }
}

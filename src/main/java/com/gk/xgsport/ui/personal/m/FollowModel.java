/*
 * Fetches one page of the member's collected goods as ShopListBean items, posting member id, page
 * number, a fixed page size and token.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.personal.c.IFollowControl;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.lzy.okgo.OkGo;

import java.util.List;

public class FollowModel implements IFollowControl.IFollowM {
    @Override
    public void requestMyFollowList(int pageNumber, JsonCallBack<List<ShopListBean>> callBack) {

        // The page size is fixed at 20, so the caller only picks pageNumber; changing it here
        // changes how many items every page holds.
        OkGo.<List<ShopListBean>>post(API.getRequest("/rest/members/infoApi/goodsCollectionList"))
                .params("id",Account.getAccount().getId() )
                .params("pageNumber", pageNumber)
                .params("pageSize", 20)
                .params("token",Account.getAccount().getToken() )
                .tag(this)
                .execute(callBack);
    }


}

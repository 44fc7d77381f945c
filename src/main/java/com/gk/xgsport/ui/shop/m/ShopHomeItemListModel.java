/*
 * Fetches one page of goods for a tab, tagged with this model instance for cancellation.
 */
package com.gk.xgsport.ui.shop.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.gk.xgsport.ui.shop.c.IShopHomeItemListControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class ShopHomeItemListModel implements IShopHomeItemListControl.IShopHomeItemListM {
    @Override
    public void requestShopData(String id, int curPage, JsonCallBack<List<ShopListBean>> callBack) {
        // Asks for 20 items per page; pageNumber is the presenter's 1-based page counter, so a
        // refresh requests page 1.
        OkGo.<List<ShopListBean>>post(API.getRequest("/rest/news/GoodsinfoApi/goodsData"))
                .params("id", id)
                .params("pageNumber", curPage)
                .params("pageSize", 20)
                .tag(this)
                .execute(callBack);
    }
}

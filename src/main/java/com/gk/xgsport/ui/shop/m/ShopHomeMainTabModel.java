/*
 * Requests the shop home tab list with a post that has no parameters. It is tagged with this model
 * instance so the presenter can cancel it by that tag on destroy.
 */
package com.gk.xgsport.ui.shop.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.ShopTabBean;
import com.gk.xgsport.ui.shop.c.IShopHomeMainTabControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class ShopHomeMainTabModel implements IShopHomeMainTabControl.IShopHomeMainTabM {
    @Override
    public void requestShopTabData(JsonCallBack<List<ShopTabBean>> callBack) {
        OkGo.<List<ShopTabBean>>post(API.getRequest("/rest/news/GoodsinfoApi/goodsNavigationBar"))
                .tag(this)
                .execute(callBack);
    }
}

/*
 * Posts the two color-and-specification requests for one goods item. Each request is tagged with
 * this model instance, so a presenter can cancel it by that tag.
 */
package com.gk.xgsport.ui.shop.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.GoodsColorStandardBean;
import com.gk.xgsport.ui.shop.bean.GoodsColorStandardResultBean;
import com.gk.xgsport.ui.shop.c.IGoodsColorStandardControl;
import com.lzy.okgo.OkGo;

public class GoodsColorStandardModel implements IGoodsColorStandardControl.IGoodsColorStandardM {
    @Override
    public void requestGoodsColorStandardData(String id, JsonCallBack<GoodsColorStandardBean> callBack) {
        // The id is parsed to a Long before the post, so a null or non-numeric id throws
        // NumberFormatException and no request is sent.
        OkGo.<GoodsColorStandardBean>post(API.getRequest("/rest/news/GoodsinfoApi/label"))
                .params("goodsId", Long.valueOf(id))
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestGoodIsHave(String goodsId, String color, String standard, JsonCallBack<GoodsColorStandardResultBean> callBack) {
        // Unlike the label request, goodsId is sent here as a string, and standard goes under the
        // name specifications.
        OkGo.<GoodsColorStandardResultBean>post(API.getRequest("/rest/news/GoodsinfoApi/colorAndSpecifications"))
                .params("goodsId", goodsId)
                .params("color", color)
                .params("specifications", standard)
                .tag(this)
                .execute(callBack);
    }
}

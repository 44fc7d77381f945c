/*
 * Posts the ad-list request with the location and both channel ids as form parameters, and
 * delivers the parsed AdBean list to the given callback.
 */
package com.gk.xgsport.ui.commom.ad.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.ad.AdBean;
import com.gk.xgsport.ui.commom.ad.c.IAdControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class AdModel implements IAdControl.IAdM {

    /**
     * Tagging the request with this model instance lets AdPresenter.onDestroy cancel it through
     * OkGo cancelTag(model). nowLocation is sent as operationLocationId.
     */
    @Override
    public void requestAdDataList(String nowLocation, String onelevelChannelId, String twoLevelChannelId, JsonCallBack<List<AdBean>> callBack) {
        //请求广告列表
        OkGo.<List<AdBean>>post(API.getRequest("/rest/news/operationApi/operationList"))
                .params("operationLocationId",nowLocation)
                .params("onelevelChannelId",onelevelChannelId)
                .params("twoLevelChannelId",twoLevelChannelId)
        .tag(this)
        .execute(callBack);
    }
}

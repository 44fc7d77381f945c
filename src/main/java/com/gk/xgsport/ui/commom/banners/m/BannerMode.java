/*
 * Fetches banners by posting location, man and the app's channel id (under the key two) to the
 * banner query endpoint; OkGo parses the reply into the supplied callback.
 */
package com.gk.xgsport.ui.commom.banners.m;

import com.gk.xgsport.APP;
import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.banners.BannerBean;
import com.gk.xgsport.ui.commom.banners.c.IBannerControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class BannerMode implements IBannerControl.IBannerM {
    @Override
    public void requestBanner(String location, String man, JsonCallBack<List<BannerBean>> callBack) {
        // The request is tagged with this model instance, so OkGo.cancelTag on the same instance
        // aborts it.
        OkGo.<List<BannerBean>>post(API.getRequest("/rest/banner/info/queryBenner"))
                .params("location", location)
                .params("man", man)
                .params("two", APP.getApp().getChannelId())
                .tag(this)
                .execute(callBack);
    }
}

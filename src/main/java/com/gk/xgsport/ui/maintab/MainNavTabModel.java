/*
 * Posts a tab query carrying the app's channel id plus the given city and IP, either of which may
 * be empty, and passes the BottomTab list to the callback.
 */
package com.gk.xgsport.ui.maintab;

import com.gk.xgsport.APP;
import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.lzy.okgo.OkGo;

import java.util.List;

public class MainNavTabModel implements IMainNavControl.HomeNavTabM {

    @Override
    public void requestNavData(String city, String ip, JsonCallBack<List<BottomTab>> dataCallback) {
        // Tagged with this model so MainNavP.onDestroy can cancel it.
        OkGo.<List<BottomTab>>post(API.getRequest("/rest/nav/info/queryTab"))
                .params("channelId", APP.getApp().getChannelId())
                .params("city", city)
                .params("appIp", ip)
                .tag(this)
                .execute(dataCallback);

    }
}

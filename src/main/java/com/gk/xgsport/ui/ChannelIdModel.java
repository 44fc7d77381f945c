/*
 * Posts the app name, app version and a fixed flag "0" to the version endpoint, delivering the
 * string payload through the caller's JsonCallBack.
 */
package com.gk.xgsport.ui;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.lzy.okgo.OkGo;

public class ChannelIdModel {

    public void requestChannelId(String appName, String appVersion, JsonCallBack<String> callBack) {
        // Tagging the request with this model lets OkGo cancel it by that tag.
        OkGo.<String>post(API.getRequest("/rest/version/infoApi/Version"))
                .params("appName", appName)
                .params("appVersion", appVersion)
                .params("flag", "0")
                .tag(this)
                .execute(callBack);
    }

}

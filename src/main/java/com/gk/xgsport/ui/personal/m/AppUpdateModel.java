/*
 * Asks the server for version information, posting the channel id held by the APP singleton with
 * the caller's city and IP, and passes the AppUpdateInfoBean result to the callback.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.APP;
import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.AppUpdateInfoBean;
import com.gk.xgsport.ui.personal.c.IAppUpdateControl;
import com.lzy.okgo.OkGo;

public class AppUpdateModel implements IAppUpdateControl.IAppUpdateM {
    @Override
    public void requestAppUpdate(String cityName, String ip, JsonCallBack<AppUpdateInfoBean> callBack) {

        // The flag is always the literal "0", and no member id or token is sent, so this request
        // does not depend on a logged-in Account.
        OkGo.<AppUpdateInfoBean>post(API.getRequest("/rest/version/infoApi/queryEdition"))
                .params("channelId", APP.getApp().getChannelId())
                .params("city", cityName)
                .params("flag", "0")
                .params("appIp", ip)
                .tag(this)
                .execute(callBack);
    }
}

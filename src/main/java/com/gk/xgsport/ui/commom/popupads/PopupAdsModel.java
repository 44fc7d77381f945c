/*
 * Posts the popup-ad request for one position with the position number, the phone id and the app's
 * channel id, and tags the call with this model so the presenter can cancel it.
 */
package com.gk.xgsport.ui.commom.popupads;

import com.gk.xgsport.APP;
import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.popupads.c.IPopupAdsControl;
import com.lzy.okgo.OkGo;

public class PopupAdsModel implements IPopupAdsControl.M {
    @Override
    public void requestMainTabAdsData(int type,String phoneId, JsonCallBack<PopupBean> jsonCallBack) {
        OkGo.<PopupBean>post(API.getRequest("/rest/news/popupApi/popup"))
                .params("position",type)
                .params("phoneId",phoneId)
                .params("ChannelId", APP.getApp().getChannelId())
                .tag(this)
                .execute(jsonCallBack);
    }
}

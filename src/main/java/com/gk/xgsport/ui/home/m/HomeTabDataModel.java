/*
 * Posts a single request for the home tab menu with no parameters, tagged with this model so
 * HomeTabDataP can cancel it through cancelTag.
 */
package com.gk.xgsport.ui.home.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.TabMainItemBean;
import com.gk.xgsport.ui.home.c.IHomeTabDataControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class HomeTabDataModel implements IHomeTabDataControl.TabM {

    @Override
    public void requestTabData(JsonCallBack<List<TabMainItemBean>> call) {
        OkGo.<List<TabMainItemBean>>post(API.getRequest("/rest/contentmenu/infoApi/querymenu"))
                .tag(this)
                .execute(call);
    }

}

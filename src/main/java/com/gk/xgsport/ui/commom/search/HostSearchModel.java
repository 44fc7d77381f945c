/*
 * Fetches the popular search terms with a POST that has no parameters, tagged with this model so
 * the presenter can cancel it by that tag.
 */
package com.gk.xgsport.ui.commom.search;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.lzy.okgo.OkGo;

import java.util.List;

public class HostSearchModel implements IHostSearchControl.IHostSearchM{
    @Override
    public void requestHostList(JsonCallBack<List<HostBean>> jsonCallBack) {
        OkGo.<List<HostBean>>post(API.getRequest("/rest/news/infoApi/queryPopular"))
                .tag(this)
                .execute(jsonCallBack);
    }
}

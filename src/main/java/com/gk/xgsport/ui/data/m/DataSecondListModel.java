/*
 * Fetches the second-level DateItemBean lists for the drill-down screen. One basketball request is
 * keyed by a sub-type, and one football request by continent and index. Both requests are tagged
 * with this instance and answer only through the given JsonCallBack.
 */
package com.gk.xgsport.ui.data.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.data.bean.DateItemBean;
import com.gk.xgsport.ui.data.c.IDataScendListControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class DataSecondListModel implements IDataScendListControl.DataSecondListM {

    @Override
    public void requestBasketBallData(String sonType, JsonCallBack<List<DateItemBean>> callBack) {
        // The sub-type goes under the key 'type', the same key the first-level basketball request
        // in DataModel uses.
        OkGo.<List<DateItemBean>>get(API.getRequest("/rest/crawler/basketball/sonType"))
                .params("type", sonType)
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestFootBallData(String continent, String indexs, JsonCallBack<List<DateItemBean>> callBack) {
        // Both strings are sent as given; the activity passes the bean's continent and indexs
        // values.
        OkGo.<List<DateItemBean>>get(API.getRequest("/rest/football/region"))
                .params("Continent", continent)
                .params("indexs", indexs)
                .tag(this)
                .execute(callBack);
    }

}

/*
 * Issues the GET requests behind the data screen's first-level lists through OkGo. Each response
 * is parsed into a list of DateItemBean and delivered to the caller's JsonCallBack. Every request
 * is tagged with this model instance, so all of its pending requests can be cancelled together by
 * that tag. The methods hold no state and return at once, and results arrive only through the
 * callback.
 */
package com.gk.xgsport.ui.data.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.data.bean.DateItemBean;
import com.gk.xgsport.ui.data.c.IDataItemControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class DataModel implements IDataItemControl.IDataM {

    @Override
    public void requestBasketBallDataList(String type, JsonCallBack<List<DateItemBean>> callBack) {
        // The type string is sent unchanged as the 'type' query parameter. The football requests
        // below differ only by path, and one also sends a continent.
        OkGo.<List<DateItemBean>>get(API.getRequest("/rest/crawler/basketball/fmatchType"))
                .params("type", type)
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestFootBallHostDataList(JsonCallBack<List<DateItemBean>> callBack) {
        OkGo.<List<DateItemBean>>get(API.getRequest("/rest/football/hotGaming"))
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestFootBallInternationalDataList(JsonCallBack<List<DateItemBean>> callBack) {
        OkGo.<List<DateItemBean>>get(API.getRequest("/rest/football/teamDetailInfosGj"))
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestFootBallOtherItemDataList(String continent, JsonCallBack<List<DateItemBean>> callBack) {
        // The key here is capitalised 'Continent', unlike the lower-case 'type' above, and the
        // server receives it exactly as written.
        OkGo.<List<DateItemBean>>get(API.getRequest("/rest/football/EUGaming"))
                .params("Continent", continent)
                .tag(this)
                .execute(callBack);
    }

}

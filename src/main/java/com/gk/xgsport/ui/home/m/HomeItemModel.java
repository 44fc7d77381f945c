/*
 * Sends the home news feed requests over OkGo as POSTs: the recommended feed, one tab's feed by
 * id, and a keyword search, each asking for 20 items per page. Every request is tagged with this
 * model instance, so a presenter can cancel them all with OkGo's cancelTag on the same object.
 */
package com.gk.xgsport.ui.home.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.HomeBean;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.home.c.IHomeItemNewDataControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class HomeItemModel implements IHomeItemNewDataControl.HomeItemNewM {

    @Override
    public void requestFirstTabData(int page, String time, JsonCallBack<HomeBean> call) {
        // The page number is passed through unchanged; the presenter starts counting at 1.
        OkGo.<HomeBean>post(API.getRequest("/rest/news/infoApi/queryRecommend"))
                .params("pageNumber", page)
                .params("pageSize", 20)
                .tag(this)
                .execute(call);
    }

    @Override
    public void requestTabItemData(int page, String time, String id, JsonCallBack<HomeBean> call) {
        // Same paging as the recommended feed, with the tab id added under "id".
        OkGo.<HomeBean>post(API.getRequest("/rest/news/infoApi/querynew"))
                .params("id", id)
                .params("pageNumber", page)
                .params("pageSize", 20)
                .tag(this)
                .execute(call);
    }

    @Override
    public void requestSearchNewsData(int page, String search, JsonCallBack<List<NewsBean>> call) {
        OkGo.<List<NewsBean>>post(API.getRequest("/rest/news/infoApi/querySearch"))
                .params("content", search)
                .params("pageNumber", page)
                .params("pageSize", 20)
                .tag(this)
                .execute(call);
    }
}

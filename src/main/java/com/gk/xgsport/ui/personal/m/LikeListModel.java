/*
 * Fetches one page of news items the member has liked, as a list of NewsBean, using the member id
 * and token from Account.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.personal.c.ILikeListControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class LikeListModel implements ILikeListControl.ILikeListM {
    @Override
    public void requestLikeList(int nextPage, JsonCallBack<List<NewsBean>> callBack) {
        // nextPage is posted as pageNumber with a fixed pageSize of 20, the same size the other
        // paged lists in this package use.
        OkGo.<List<NewsBean>>post(API.getRequest("/rest/members/infoApi/fabulousList"))
                .params("id", Account.getAccount().getId())
                .params("pageNumber", nextPage)
                .params("pageSize", 20)
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }
}

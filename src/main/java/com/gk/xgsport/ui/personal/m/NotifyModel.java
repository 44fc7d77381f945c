/*
 * Fetches one page of the member's notices as MyNotifyBean items, posting member id, page number,
 * page size and token.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.personal.bean.MyNotifyBean;
import com.gk.xgsport.ui.personal.c.INotifyControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class NotifyModel implements INotifyControl.INotifyM {
    @Override
    public void requestNotifyDataList(int pn, JsonCallBack<List<MyNotifyBean>> callBack) {
        // The page size is fixed at 20; pn selects the page and is passed through unchanged.
        OkGo.<List<MyNotifyBean>>post(API.getRequest("/rest/members/infoApi/noticeList"))
                .params("id", Account.getAccount().getId())
                .params("pageNumber", pn)
                .params("pageSize", 20)
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }
}

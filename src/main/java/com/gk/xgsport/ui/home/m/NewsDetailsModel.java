/*
 * Issues the news detail screen's POST requests: article details, like or unlike, related articles
 * by label, and the read reward. Requests are tagged with this model so NewsDetailsPresenter can
 * cancel them by tag on destroy. The like and reward calls add the logged-in account's id and
 * token.
 */
package com.gk.xgsport.ui.home.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.home.c.INewsDetailsControl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class NewsDetailsModel implements INewsDetailsControl.NewsDetailsM {

    @Override
    public void requestNewsDetails(String id, JsonCallBack<NewsBean> call) {
        String url = API.getRequest("/rest/news/infoApi/queryDetails");
        HttpParams params = new HttpParams();
        params.put("id", id);
        // The member id is sent only when an account exists, so details can also be fetched while
        // logged out.
        if (AccountManager.getAccount() != null) {
            params.put("memberid", Account.getAccount().getId());
        }
        OkGo.<NewsBean>post(url)
                .params(params)
                .tag(this)
                .execute(call);
    }

    @Override
    public void requestLike(boolean isLike, String id, JsonCallBack<String> call) {
        // One method serves both directions: true posts to the add endpoint, false to the delete
        // endpoint, and both send the same parameters.
        String url = API.getRequest(isLike ? "/rest/news/infoApi/addFabulous" : "/rest/news/infoApi/deletFabulous");
        // Requires a logged-in account: getAccount() is used here without a null check, and the
        // same holds in requestReadReward.
        String memberId = Account.getAccount().getId();
        OkGo.<String>post(url)
                .params("id", id)
                .params("memberid", memberId)
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(call);
    }

    @Override
    public void requestLookMoreData(String label, JsonCallBack<List<NewsBean>> call) {
        OkGo.<List<NewsBean>>post(API.getRequest("/rest/news/infoApi/queryMore"))
                .params("label", label)
                .tag(this)
                .execute(call);
    }

    @Override
    public void requestReadReward(String id, JsonCallBack<String> call) {
        OkGo.<String>post(API.getRequest("/rest/award/AwardRulesApi/reward"))
                .params("id", Account.getAccount().getId())
                .params("Seconds", id)
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(call);
    }
}

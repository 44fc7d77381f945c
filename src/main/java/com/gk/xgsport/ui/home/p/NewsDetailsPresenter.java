/*
 * Connects the news detail screen to NewsDetailsModel. Fetching details, liking, loading related
 * articles and claiming the read reward each start a model request whose callback reports to the
 * view. Only the details load turns on the loading indicator before sending, and onDestroy cancels
 * all of this model's requests by tag.
 */
package com.gk.xgsport.ui.home.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.home.c.INewsDetailsControl;
import com.gk.xgsport.ui.home.m.NewsDetailsModel;
import com.lzy.okgo.OkGo;

import java.util.List;

public class NewsDetailsPresenter implements INewsDetailsControl.NewsDetailsP {

    private INewsDetailsControl.NewsDetailsV view;
    private INewsDetailsControl.NewsDetailsM model;

    public NewsDetailsPresenter(INewsDetailsControl.NewsDetailsV view) {
        this.view = view;
        model = new NewsDetailsModel();
    }


    @Override
    public void getNewsDetails(String id) {
        // Paired with showloading(false) in onFinish, which runs after either success or error.
        view.showloading(true);
        model.requestNewsDetails(id, new JsonCallBack<NewsBean>() {

            @Override
            public void onSuccess(JsonCallBack.ExtraData e, NewsBean newsBean) {
                view.setNewsDetailsData(newsBean);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // On failure the view gets null in place of a NewsBean.
                view.setNewsDetailsData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void requestLike(boolean like, String id) {
        // The response string is dropped; the view is only told that the toggle succeeded.
        model.requestLike(like, id, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData e, String s) {
                view.setClickLikeResultSuccess();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });

    }

    @Override
    public void requestLookMoreData(String label) {
        // Only success reaches the view, because no error or finish handler is overridden here.
        model.requestLookMoreData(label, new JsonCallBack<List<NewsBean>>() {

            @Override
            public void onSuccess(ExtraData e, List<NewsBean> newsBeans) {
                view.setLookMoreData(newsBeans);
            }
        });
    }

    @Override
    public void requestReadReward(String id) {
        model.requestReadReward(id, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData e, String s) {
                // The server's response string is handed to the view unchanged as the reward
                // message.
                view.setReadReward(s);
            }
        });
    }

    @Override
    public void onDestroy() {
        // 终止本Model的全部网络请求
        OkGo.getInstance().cancelTag(model);
    }

}

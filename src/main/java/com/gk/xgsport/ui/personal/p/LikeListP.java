/*
 * Pages through the user's liked news items for refresh and load-more. It keeps the requested page
 * and the server's page count between calls, and stops fetching once the next page would pass that
 * count.
 */
package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.personal.c.ILikeListControl;
import com.gk.xgsport.ui.personal.m.LikeListModel;
import com.lzy.okgo.OkGo;

import java.util.List;

public class LikeListP implements ILikeListControl.ILikeListP {

    private ILikeListControl.ILikeListV view;
    private ILikeListControl.ILikeListM model;

    /**
     * mPage is the page last requested. mTotalPage stays at -1 until a response arrives, so until
     * then load-more only ends the loading state.
     */
    private int mPage = 1;
    private int mTotalPage = -1;

    public LikeListP(ILikeListControl.ILikeListV view) {
        this.view = view;
        model = new LikeListModel();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // With a total of 2, the first load-more fetches page 2 and the second finds 3 > 2, so it
        // calls onLoadFinish and onNoDataLoadMore without a request.
        mPage++;
        if (mPage > mTotalPage) {
            view.onLoadFinish();
            view.onNoDataLoadMore();
        } else {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }

    private void getData() {
        // A failed page leaves the list unchanged and is asked for again by the next load-more.
        model.requestLikeList(mPage, new JsonCallBack<List<NewsBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<NewsBean> newsBeans) {
                // Pages after the first go to the same setLikeList call as page 1, so whether to
                // replace or append is decided by the view.
                mTotalPage = data.totalPage;
                view.setLikeList(newsBeans);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // If a refresh fails, mPage drops to 0, so the next load-more asks for page 1
                // again.
                mPage--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        });
    }
}

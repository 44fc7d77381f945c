/*
 * Shows the shops the user follows, one page at a time, for pull-to-refresh and load-more. mPage
 * is the page to ask for and mTotalPage is the page count from the last successful response;
 * onLoadMore compares the two to decide between fetching and reporting that there is no more data.
 */
package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.c.IFollowControl;
import com.gk.xgsport.ui.personal.m.FollowModel;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class FollowP implements IFollowControl.IFollowP {

    private IFollowControl.IFollowV view;
    private IFollowControl.IFollowM model;

    /**
     * Pages are numbered from 1, and onRefresh resets to 1.
     */
    private int mPage = 1;
    /**
     * A value of -1 until the first success, so a load-more before any data loads goes to the
     * no-more branch.
     */
    private int mTotalPage = -1;

    public FollowP(IFollowControl.IFollowV view) {
        this.view = view;
        model = new FollowModel();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // For example, with a total of 3 after a refresh, load-more fetches pages 2 and 3. The
        // next call raises mPage to 4, which is greater than 3, so nothing is requested. mPage is
        // not lowered in that case and keeps growing until the next refresh.
        mPage++;
        if (mPage > mTotalPage) {
            view.onLoadFinish();
            view.onNoMoreData();
        } else {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }

    private void getData() {
        model.requestMyFollowList(mPage, new JsonCallBack<List<ShopListBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<ShopListBean> shopListBeans) {
                // The total is refreshed on every success, so a change on the server takes effect
                // from the next load-more.
                mTotalPage = data.totalPage;
                // A null list is turned into an empty one, so the view tells success from failure
                // by null alone.
                view.setMyFollowList(shopListBeans == null ? new ArrayList<ShopListBean>() : shopListBeans);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // The failed page is asked for again by the next load-more.
                mPage--;
                view.setMyFollowList(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        });
    }


}

/*
 * Drives paging for a home news list and for news search, turning model callbacks into view
 * updates. A refresh or a new search resets the page counter to 1, and load-more steps it forward.
 * Each successful response stores the server's total page count, which the next load-more is
 * checked against. The recommended tab at position 0 and the other tabs use different model
 * requests but share the same counters. Each request's onFinish tells the view the request is
 * over, and onDestroy cancels in-flight requests by the model's tag.
 */
package com.gk.xgsport.ui.home.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.HomeBean;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.home.c.IHomeItemNewDataControl;
import com.gk.xgsport.ui.home.m.HomeItemModel;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class HomeItemPresenter implements IHomeItemNewDataControl.HomeItemNewP {

    private IHomeItemNewDataControl.HomeItemNewV view;
    private IHomeItemNewDataControl.HomeItemNewM model;
    /**
     * Page counter shared by tab feed paging and search paging; it starts at 1.
     */
    private int mCurPager = 1;
    /**
     * Stays -1 until a response arrives, so a load-more before any success ends at once, since
     * page 2 > -1.
     */
    private int mTotalPager = -1;
    /**
     * Kept so that search load-more reuses the last query.
     */
    private String mSearch = "";

    public HomeItemPresenter(IHomeItemNewDataControl.HomeItemNewV view) {
        this.view = view;
        model = new HomeItemModel();
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);

    }

    @Override
    public void onRefresh(String id, int position) {
        mCurPager = 1;
        getData(id, position);
    }

    @Override
    public void onLoadMore(String id, int position) {
        // Incremented before the check. With totalPage 3, pages 2 and 3 are fetched; the next call
        // makes 4 > 3 and only signals no more data. The counter keeps growing until a refresh
        // resets it.
        mCurPager++;
        if (mCurPager > mTotalPager) {
            view.onNoDataLoadFinish();
            // Called directly because no request is made here that would finish.
            view.onFinish();
        } else {
            getData(id, position);
        }
    }

    @Override
    public void onSearchNewsData(String search) {
        mSearch = search;
        // A new search starts again from page 1.
        mCurPager = 1;
        model.requestSearchNewsData(mCurPager, search, new JsonCallBack<List<NewsBean>>() {

            @Override
            public void onSuccess(JsonCallBack.ExtraData e, List<NewsBean> list) {
                mTotalPager = e.totalPage;
                // A null list becomes an empty one, so the view gets a list on every success.
                view.setNewSearchData((list == null ? new ArrayList<NewsBean>() : list));

            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onFinish();
            }
        });
    }

    @Override
    public void onLoadMoreSearchNewsData() {
        mCurPager++;
        if (mCurPager > mTotalPager) {
            view.onNoDataLoadFinish();
            view.onFinish();
        } else {
            model.requestSearchNewsData(mCurPager, mSearch, new JsonCallBack<List<NewsBean>>() {

                @Override
                public void onSuccess(JsonCallBack.ExtraData e, List<NewsBean> list) {
                    mTotalPager = e.totalPage;
                    view.setNewSearchData((list == null ? new ArrayList<NewsBean>() : list));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    view.onFinish();
                }
            });
        }
    }

    private void getData(String id, int position) {
        // Position 0 selects the recommended feed; the id is sent only for the other tabs.
        if (position == 0) {
            model.requestFirstTabData(mCurPager, "", new JsonCallBack<HomeBean>() {

                @Override
                public void onSuccess(JsonCallBack.ExtraData e, HomeBean homeBean) {
                    mTotalPager = e.totalPage;
                    view.setNewItemData(homeBean);
                }

                @Override
                protected void onError(boolean isFromNet) {
                    super.onError(isFromNet);
                    // On error the view gets null in place of data.
                    view.setNewItemData(null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    view.onFinish();
                }
            });
        } else {
            model.requestTabItemData(mCurPager, "",  id, new JsonCallBack<HomeBean>() {

                @Override
                public void onSuccess(JsonCallBack.ExtraData e, HomeBean homeBean) {
                    mTotalPager = e.totalPage;
                    view.setNewItemData(homeBean);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    view.onFinish();
                }
            });
        }
    }

}

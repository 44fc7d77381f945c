package com.gk.xgsport.ui.home.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.HomeBean;
import com.gk.xgsport.ui.home.bean.NewsBean;

import java.util.List;

/**
 * Contract for the home news list screen: model issues requests, view renders results, presenter
 * tracks paging between them.
 */
public interface IHomeItemNewDataControl {

    /**
     * Every request asks for pages of 20 items; the time argument is accepted but no request sends
     * it.
     */
    interface HomeItemNewM {
        /**
         * 请求推荐页面数据
         *
         * @param page
         * @param time
         * @param call
         */
        void requestFirstTabData(int page, String time, JsonCallBack<HomeBean> call);

        /**
         * 请求tabitem 数据
         *
         * @param page
         * @param time
         * @param call
         */
        void requestTabItemData(int page, String time, String id, JsonCallBack<HomeBean> call);

        /**
         * 请求搜索数据
         *
         * @param page
         * @param call
         */
        void requestSearchNewsData(int page, String search, JsonCallBack<List<NewsBean>> call);
    }

    /**
     * Calls are driven by the presenter's callbacks; onFinish follows every request, success or
     * failure.
     */
    interface HomeItemNewV extends IBasePresenter.BaseV {
        /**
         * 设置新闻
         *
         * @param bean
         */
        void setNewItemData(HomeBean bean);

        /**
         * 网络请求完毕
         */
        void onFinish();

        /**
         * 没有更多数据
         */
        void onNoDataLoadFinish();

        /**
         * 设置搜索结果
         *
         * @param beans
         */
        void setNewSearchData(List<NewsBean> beans);

    }

    /**
     * Refresh and load more share one page counter with search, so mixing them on one presenter
     * moves the same page.
     */
    interface HomeItemNewP extends IBasePresenter.BaseP {
        /**
         * 刷新新闻
         *
         * @param id
         * @param position
         */
        void onRefresh(String id, int position);

        /**
         * 加载更多
         *
         * @param id
         * @param position
         */
        void onLoadMore(String id, int position);

        /**
         * 搜索数据
         * @param s
         */
        void onSearchNewsData(String s);

        /**
         * 搜索数据加载更多
         */
        void onLoadMoreSearchNewsData();
    }


}

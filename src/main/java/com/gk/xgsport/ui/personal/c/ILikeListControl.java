/*
 * Declares the same paged shape for liked news: presenter onRefresh and onLoadMore, a model
 * fetching NewsBean items by page, and a standalone view receiving the list, onLoadFinish and
 * onNoDataLoadMore.
 */
package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.NewsBean;

import java.util.List;

public interface ILikeListControl {
    public interface ILikeListV{
        public void setLikeList(List<NewsBean> NewsList);
            public void onLoadFinish();
            public void onNoDataLoadMore();
    }
    public interface ILikeListM {
        public void requestLikeList(int page ,JsonCallBack<List<NewsBean>> callBack);
    }
    public interface ILikeListP extends IBasePresenter.BaseP{
        public void onLoadMore();
        public void onRefresh();
    }
}

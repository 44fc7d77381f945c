/*
 * Declares paged list contracts: presenter onRefresh and onLoadMore, a model that fetches
 * ShopListBean items by page number, and a view, not based on BaseV, that gets the list and
 * end-of-load signals.
 */
package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.ShopListBean;

import java.util.List;

public interface IFollowControl {
    public interface IFollowV {
        public void setMyFollowList(List<ShopListBean> shopList);
        public void onLoadFinish();
        public void onNoMoreData();

    }
    public interface IFollowM {
        public void requestMyFollowList(int Page,JsonCallBack<List<ShopListBean>> callBack);
    }
    public interface IFollowP extends IBasePresenter.BaseP{

        public void onRefresh();
        public void onLoadMore();
    }
}

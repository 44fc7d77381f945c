/*
 * Declares the roles for one tab's paged goods list: the presenter drives refresh and load-more,
 * the model fetches a page by tab id and page number, and the view receives each page's items.
 */
package com.gk.xgsport.ui.shop.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.ShopListBean;

import java.util.List;

public interface IShopHomeItemListControl {
    interface IShopHomeItemListM {
        void requestShopData(String id, int curPage, JsonCallBack<List<ShopListBean>> callBack);
    }

    interface IShopHomeItemListV {
        void onLoadFinish();

        void setShopDataList(List<ShopListBean> list);

        void onNoMoreDataLoad();

    }

    interface IShopHomeItemListP extends IBasePresenter.BaseP {
        void onRefresh();

        void onLoadMore();
    }
}

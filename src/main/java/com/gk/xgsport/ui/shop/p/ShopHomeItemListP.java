/*
 * Loads one tab's goods list page by page. onRefresh resets to page 1 and onLoadMore advances the
 * page, and both go through getData. Its callback records the server's total page count and passes
 * each page to the view. Load-more checks that count before any request. The view's loading state
 * is closed either by the callback's onFinish or directly when no page is left.
 */
package com.gk.xgsport.ui.shop.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.gk.xgsport.ui.shop.c.IShopHomeItemListControl;
import com.gk.xgsport.ui.shop.m.ShopHomeItemListModel;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list presenter: mCurPage starts at 1, and mTotalPage is -1 until the first response
 * arrives.
 */
public class ShopHomeItemListP implements IShopHomeItemListControl.IShopHomeItemListP {
    private int mCurPage = 1;
    private int mTotalPage = -1;
    private IShopHomeItemListControl.IShopHomeItemListV view;
    private IShopHomeItemListControl.IShopHomeItemListM model;
    private String mTabId = "";

    public ShopHomeItemListP(IShopHomeItemListControl.IShopHomeItemListV view, String tabId) {
        this.view = view;
        model = new ShopHomeItemListModel();
        this.mTabId = tabId;
    }

    @Override
    public void onRefresh() {
        mCurPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        mCurPage++;
        // Example: with 3 total pages and page 3 shown, the counter becomes 4, which exceeds 3, so
        // no request is sent. Before any response mTotalPage is still -1, so load-more stops at
        // once.
        if (mCurPage > mTotalPage) {
            view.onNoMoreDataLoad();
            view.onLoadFinish();
        } else {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }

    /**
     * 请求数据
     */
    private void getData() {
        model.requestShopData(mTabId, mCurPage, new JsonCallBack<List<ShopListBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<ShopListBean> list) {
                mTotalPage = data.totalPage;
                // A null page becomes an empty list, so the view gets null only on the error path.
                view.setShopDataList(list == null ? new ArrayList<>() : list);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (mCurPage > 1) {
                    mCurPage--;
                }
                view.setShopDataList(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        });
    }
}

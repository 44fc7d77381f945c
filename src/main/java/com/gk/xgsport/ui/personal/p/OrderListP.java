/*
 * Lists the user's orders for one state, page by page, and handles two per-order actions:
 * confirming that goods were taken, and asking for a new order number for an existing order. The
 * state filter is fixed at construction and sent with every page request. Paging uses the same
 * page/total-page counters as the other list presenters, and the two actions show their own
 * loading indicator.
 */
package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.MyOrderListBean;
import com.gk.xgsport.ui.personal.c.IOrderListControl;
import com.gk.xgsport.ui.personal.m.OrderListModel;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListP implements IOrderListControl.OrderListP {

    private IOrderListControl.OrderListV view;
    private IOrderListControl.OrderListM model;
    private int mPage = 1;
    private int mTotalPage = -1;
    /**
     * This value is replaced by the constructor argument, and the model gets it as is on every
     * list request.
     */
    private String mState = "";


    /**
     * Each order state needs its own presenter, since no method changes mState.
     */
    public OrderListP(IOrderListControl.OrderListV view, String state) {
        this.view = view;
        this.mState = state;
        model = new OrderListModel();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // With a total of 1 after a refresh, the first load-more makes mPage 2, which is greater
        // than 1, so only the no-more and load-finish callbacks run.
        mPage++;
        if (mPage > mTotalPage) {
            view.onNoMoreDataLoad();
            view.onLoadFinish();
        } else {
            getData();
        }
    }

    @Override
    public void commitTakeGoodsOrder(String orderId) {
        view.showloading(true);
        model.requestTakeGoodsOrder(orderId, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.setTakeGoodsOrderResult(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setTakeGoodsOrderResult(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void getOrderNewOrderNum(String orderNumber) {
        view.showloading(true);
        model.requestNewOrderNum(orderNumber, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.setOrderNewOrderNum(s);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setOrderNewOrderNum(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }

    private void getData() {
        // A failed load only ends the loading state and leaves the list as it was; the failed page
        // is asked for again by the next load-more.
        model.requestOrderList(mState, mPage, new JsonCallBack<List<MyOrderListBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<MyOrderListBean> myOrderListBeans) {
                // The page total is taken from the response's extra data, not from the size of the
                // list.
                mTotalPage = data.totalPage;
                view.setOrderList(myOrderListBeans);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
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

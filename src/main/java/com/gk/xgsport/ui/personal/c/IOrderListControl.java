/*
 * Declares order list contracts that combine paging with two single actions: the model fetches
 * MyOrderListBean pages filtered by an order status string, looks up a new order number from an
 * existing one, and sends a take-goods request by order id, each result reaching the view as a
 * list, a string or a boolean.
 */
package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.MyOrderListBean;

import java.util.List;

public interface IOrderListControl {
    public interface OrderListV extends IBasePresenter.BaseV{
        public void setOrderList(List<MyOrderListBean> orderList);
        public void onLoadFinish();
        public void onNoMoreDataLoad();
        public void setOrderNewOrderNum(String orderNum);
        public void setTakeGoodsOrderResult(boolean success);
    }
    public interface OrderListM {
        public void requestOrderList(String orderStatus ,int page,JsonCallBack<List<MyOrderListBean>> callBack);
        public void  requestNewOrderNum(String orderNumber,JsonCallBack<String> callBack);
        public void requestTakeGoodsOrder(String orderId,JsonCallBack<String>callBack);
    }
    public interface OrderListP extends IBasePresenter.BaseP{
        public void onRefresh();
        public void onLoadMore();
        public void getOrderNewOrderNum(String orderNumber);
        public void commitTakeGoodsOrder(String orderId);

    }
}

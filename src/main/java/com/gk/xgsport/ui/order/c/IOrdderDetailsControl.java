/*
 * Declares the contract for loading order details and requesting a replacement order number. The
 * presenter takes each request, the model issues it with a JsonCallBack, and the view receives the
 * result.
 */
package com.gk.xgsport.ui.order.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.order.bean.OrderDetailsBean;

public interface IOrdderDetailsControl {
    interface OrderDetailsP extends IBasePresenter.BaseP {

        /**
         * The id, flag and ptype strings are handed to the model's request unchanged.
         */
        void startGetOrderInfo(String id, String flag, String ptype);

        void getOrderNewOrderNum(String oldOrderNum);

    }

    interface OrderDetailsV extends IBasePresenter.BaseV {
        void setOrderInfo(OrderDetailsBean orderDetailsBean);

        void setOrderNewOrderNum(String newNum);
    }


    interface OrderDetailsM {
        void requestOrderDetailsInfo(String id, String flag, String ptype,
                                     JsonCallBack<OrderDetailsBean> callBack);

        void requestNewOrderNum(String oldOrderNum, JsonCallBack<String> callBack);
    }
}

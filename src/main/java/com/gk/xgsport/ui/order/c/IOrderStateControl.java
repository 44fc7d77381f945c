/*
 * Contract for confirming receipt of goods. The presenter forwards an order id to the model, and
 * the view gets back a success-or-failure boolean.
 */
package com.gk.xgsport.ui.order.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;

public interface IOrderStateControl {
    interface IOrderP extends IBasePresenter.BaseP {
        void commitTakeGoods(String orderId);
    }

    interface IOrderV extends IBasePresenter.BaseV {
        void commitTakeGoodsResult(boolean isSuccess);
    }


    interface IOrderM {
        void commitTakeGoods(String orderId, JsonCallBack<String> callBack);

    }
}

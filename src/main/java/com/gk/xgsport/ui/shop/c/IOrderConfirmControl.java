/*
 * Declares the roles for confirming an order: the presenter's Commit sends the address and order
 * ids through the model and reports a single success flag to the view.
 */
package com.gk.xgsport.ui.shop.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;

public interface IOrderConfirmControl {

    interface IOrderConfirmM {
        void commitOrderMsgInfo(String addressId, String orderId, String startTime, JsonCallBack<String> callBack);
    }

    interface IOrderConfirmV extends IBasePresenter.BaseV {
        void setCommitOrderResult(boolean isSuccess);
    }

    interface IOrderConfirmP extends IBasePresenter.BaseP {
        void Commit(String addressId, String orderId, String startTime);
    }

}

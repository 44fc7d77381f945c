/*
 * Defines the MVP contract for submitting a pickup address. The model posts it, the presenter
 * exposes commitTakeGoods, and the view receives commitResult.
 */
package com.gk.xgsport.ui.addnewaddress.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;

public interface IAddNewsTakeGoodsControl {
    interface AddNewsTakeGoodsM{
        /**
         * The callback receives the server response as a String.
         */
        void commitNewAddress(AccountUserTakeGoodsAddressBean address,JsonCallBack<String> callBack);
    }
    interface AddNewsTakeGoodsV extends IBasePresenter.BaseV {
        /**
         * True only when the commit succeeded.
         */
        void commitResult(boolean isSuccess);
    }

    interface AddNewsTakeGoodsP extends IBasePresenter.BaseP{
        void commitTakeGoods(AccountUserTakeGoodsAddressBean address);
    }
}

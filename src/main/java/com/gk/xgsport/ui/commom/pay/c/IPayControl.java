/*
 * Declares the model, view and presenter contracts for payment: the presenter posts a parameter
 * map through the model and hands the returned HTML to the view.
 */
package com.gk.xgsport.ui.commom.pay.c;

import com.gk.xgsport.base.IBasePresenter;
import com.lzy.okgo.callback.AbsCallback;

import java.util.Map;

public interface IPayControl {

    interface PayM{
        void commitPay(Map<String,String> params, AbsCallback<String> jsonCallBack);
        void payCommit(String url,AbsCallback<String> jsonCallBack);
    }
    interface PayV extends IBasePresenter.BaseV{
         void setPayResultHtml(String html);
    }

    interface PayP extends IBasePresenter.BaseP{
        void commitPay(Map<String,String> params);
    }
}

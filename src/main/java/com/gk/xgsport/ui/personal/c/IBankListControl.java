/*
 * Declares view, model and presenter contracts for a bank card list: the presenter's
 * startGetBankList and onCancelBankCard pair with the model's two requests, whose JsonCallBack
 * results match setBankList and onCancelSuccess on the view.
 */
package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.BankCardBean;

import java.util.List;

public interface IBankListControl {
    public interface BankListV extends  IBasePresenter.BaseV{
        public void setBankList(List<BankCardBean> bankList);
        public void  onCancelSuccess(boolean success);
    }
    public interface BankListM{
        public void    requestBankListData(JsonCallBack<List<BankCardBean>> callBack);
        public void   requestCancelBankCard(String cardNum,JsonCallBack<String> callBack);
    }
    public interface BankListP extends  IBasePresenter.BaseP{
        public void   onCancelBankCard(String cardNum);
        public void startGetBankList();
    }
}

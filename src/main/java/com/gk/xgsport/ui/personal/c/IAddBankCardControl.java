package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.BankCardBean;

/**
 * Contract between the view, model and presenter for adding a bank card.
 */
public interface IAddBankCardControl {
    public interface IAddBankCardV extends IBasePresenter.BaseV{
        public void setCommitResult(boolean success);
    }
    public interface IAddBankCardM {
        /**
         * Sends the card together with the card's phone number and reports the reply string
         * through the callback.
         */
        public void commitAddBank(BankCardBean card,String phone,JsonCallBack<String> callBack);
    }
    public interface IAddBankCardP extends IBasePresenter.BaseP{
        public void commit(BankCardBean card,String phone);
    }
}

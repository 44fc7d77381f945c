/*
 * Submits a new bank card for the current user and reports the outcome to the view. The model
 * sends the request, and the callbacks turn the loading indicator on and off around it and send
 * true or false to setCommitResult.
 */
package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.BankCardBean;
import com.gk.xgsport.ui.personal.c.IAddBankCardControl;
import com.gk.xgsport.ui.personal.m.AddBankCardModel;
import com.lzy.okgo.OkGo;

/**
 * 添加银行卡
 */
public class AddBankCardP implements IAddBankCardControl.IAddBankCardP {

    private IAddBankCardControl.IAddBankCardV view;
    private IAddBankCardControl.IAddBankCardM model;

    /**
     * Each presenter creates its own model, so cancelling by that model in onDestroy only stops
     * this screen's requests.
     */
    public AddBankCardP(IAddBankCardControl.IAddBankCardV view) {
        this.view = view;
        model = new AddBankCardModel();
    }

    @Override
    public void commit(BankCardBean bankListBean, String phone) {
        // Loading is switched on before the request and switched off only in onFinish, not in the
        // success or error branches.
        view.showloading(true);
        model.commitAddBank(bankListBean, phone, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.setCommitResult(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setCommitResult(false);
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
        // Cancels the OkGo requests whose tag is this presenter's model instance.
        OkGo.getInstance().cancelTag(model);
    }
}

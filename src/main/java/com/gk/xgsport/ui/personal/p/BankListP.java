/*
 * Loads the user's bank card list and removes a card by id, showing a loading indicator during
 * each request. Results go back to the view: the list through setBankList, and the removal outcome
 * as true or false through onCancelSuccess.
 */
package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.BankCardBean;
import com.gk.xgsport.ui.personal.c.IBankListControl;
import com.gk.xgsport.ui.personal.m.BankListModel;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 银行卡列表 P--M层
 */
public class BankListP implements IBankListControl.BankListP {

    private IBankListControl.BankListV view;
    private IBankListControl.BankListM model;

    public BankListP(IBankListControl.BankListV view) {
        this.view = view;
        model = new BankListModel();
    }

    @Override
    public void startGetBankList() {
        // Loading is switched off in onFinish whatever the outcome.
        view.showloading(true);
        model.requestBankListData(new JsonCallBack<List<BankCardBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<BankCardBean> bankCardBeans) {
                // The list is passed as received; there is no error override, so a failed load
                // leaves the view's list unchanged.
                view.setBankList(bankCardBeans);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onCancelBankCard(String id) {
        view.showloading(true);
        // The view is told only whether the removal succeeded. The list is not reloaded here, so
        // the caller must call startGetBankList again to refresh it.
        model.requestCancelBankCard(id, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.onCancelSuccess(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.onCancelSuccess(false);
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
        // Cancels the list and removal requests that carry this presenter's model as their tag.
        OkGo.getInstance().cancelTag(model);
    }
}

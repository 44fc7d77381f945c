/*
 * Loads and deletes the member's bank cards. Both requests identify the user by the id and token
 * read from Account at call time and report asynchronously through the given callback.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.personal.bean.BankCardBean;
import com.gk.xgsport.ui.personal.c.IBankListControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class BankListModel implements IBankListControl.BankListM {
    @Override
    public void requestBankListData(JsonCallBack<List<BankCardBean>> callBack) {
        // Only id and token are posted, and the reply is typed as a list of BankCardBean.
        OkGo.<List<BankCardBean>>post(API.getRequest("/rest/members/infoApi/userMemberBankCard"))
                .params("id", Account.getAccount().getId())
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestCancelBankCard(String cardId, JsonCallBack<String> callBack) {
        // The card to remove is named by cardId, sent alongside the same id and token that the
        // list query uses.
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/deleteMemberBankCard"))
                .params("cardId", cardId)
                .params("id", Account.getAccount().getId())
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }
}

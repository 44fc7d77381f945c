/*
 * Posts a new bank card for the logged-in member. Holder name, card type and card number come from
 * the BankCardBean, the phone comes from a separate argument, and member id and token are read
 * from the current Account when the call is made.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.personal.bean.BankCardBean;
import com.gk.xgsport.ui.personal.c.IAddBankCardControl;
import com.lzy.okgo.OkGo;

public class AddBankCardModel implements IAddBankCardControl.IAddBankCardM {
    @Override
    public void commitAddBank(BankCardBean bean, String editPhone, JsonCallBack<String> callBack) {

        // The request is tagged with this model instance, so OkGo can cancel it by that tag; the
        // reply reaches the caller only through the callback.
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/insertMemberBankCard"))
                .params("memberId", Account.getAccount().getId())
                .params("cardUsername", bean.getCardUsername())
                .params("cardType", bean.getCardType())
                .params("card", bean.getCard())
                .params("cardTel", editPhone)
                .params("token", Account.getAccount().getToken())
                .tag(this)
                .execute(callBack);
    }
}

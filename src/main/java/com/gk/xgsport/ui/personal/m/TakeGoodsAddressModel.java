/*
 * Loads the member's saved delivery addresses as AccountUserTakeGoodsAddressBean items,
 * identifying the member by id and token from Account and returning the list through the callback.
 */
package com.gk.xgsport.ui.personal.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.gk.xgsport.ui.personal.c.ITakeGoodsAddressControl;
import com.lzy.okgo.OkGo;

import java.util.List;

public class TakeGoodsAddressModel implements ITakeGoodsAddressControl.ITakeGoodsAddressM {
    /**
     * The request is tagged with this model instance so OkGo can cancel it by that tag; the extra
     * parentheses around the token call do not change the value sent.
     */
    @Override
    public void requestTakeGoodsList(int page, JsonCallBack<List<AccountUserTakeGoodsAddressBean>> callBack) {
        // The page argument is not sent. The parameter keys, including memberid, are posted
        // exactly as spelled here.
        OkGo.<List<AccountUserTakeGoodsAddressBean>>post(API.getRequest("/rest/goodsClassif/infoApi/queryadds"))
                .params("memberid", Account.getAccount().getId())
                .params("token", (Account.getAccount().getToken()))
                .tag(this)
                .execute(callBack);
    }
}

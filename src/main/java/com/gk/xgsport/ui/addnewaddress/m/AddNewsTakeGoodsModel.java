/*
 * Posts a pickup address to the server. It chooses the insert or update endpoint from the bean's
 * address id and adds the session token and member id.
 */
package com.gk.xgsport.ui.addnewaddress.m;

import android.text.TextUtils;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.addnewaddress.c.IAddNewsTakeGoodsControl;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class AddNewsTakeGoodsModel implements IAddNewsTakeGoodsControl.AddNewsTakeGoodsM {

    @Override
    public void commitNewAddress(AccountUserTakeGoodsAddressBean address,JsonCallBack<String> callBack) {
        String url = null;
        HttpParams params = new HttpParams();
        // A null or empty id means a new address. Otherwise the update endpoint is used and the id
        // goes in as addressId.
        if (TextUtils.isEmpty(address.getAddress_id())){
            url = API.getRequest("/rest/members/infoApi/insertMembersAddress");
        }else {
            url = API.getRequest("/rest/order/infoApi/updateMembersAddress");
            params.put("addressId", address.getAddress_id());
        }
        params.put("name", address.getName());
        params.put("mobile", address.getMobile());
        // The token and memberId come from two separate account holders, Account and
        // AccountManager.
        params.put("token", Account.getAccount().getToken());
        params.put("city", address.getCity());
        params.put("address", address.getAddress());
        params.put("memberId", AccountManager.getAccount().getId());
        // Tagging with this model groups the request, so OkGo can cancel it by that tag.
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(callBack);
    }
}

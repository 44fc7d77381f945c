/*
 * Requests the child areas of a parent code for the next level down, returning an AddressBean list
 * to the callback.
 */
package com.gk.xgsport.ui.addnewaddress.m;

import android.text.TextUtils;

import com.gk.xgsport.net.API;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.addnewaddress.c.IAddressAreaControl;
import com.gk.xgsport.ui.commom.address.AddressBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class AddressAreaModel  implements IAddressAreaControl.IAddressAreaM {


    @Override
    public void requestArea(String parentCode, int layer, JsonCallBack<List<AddressBean>> callback) {
        HttpParams params = new HttpParams();
        // The caller passes the current level, so layer 0 asks for level 1.
        params.put("layer",layer+1);
        // With no parentCode, such as at the top level, only the level is sent.
        if (!TextUtils.isEmpty(parentCode))
            params.put("parentCode",parentCode);
        String url = API.getRequest("/rest/order/infoApi/getAreaInfo");
        OkGo.<List<AddressBean>>post(url)
                .params(params)
                .tag(this)
                .execute(callback);
    }
}

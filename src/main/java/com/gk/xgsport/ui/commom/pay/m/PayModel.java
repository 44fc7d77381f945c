/*
 * Sends payment requests over OkGo and tags each one with this model instance, so a presenter can
 * cancel them later by that tag.
 */
package com.gk.xgsport.ui.commom.pay.m;

import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.pay.c.IPayControl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

public class PayModel implements IPayControl.PayM{

    @Override
    public void commitPay(Map<String, String> params, AbsCallback<String> callBack) {
        String url = API.getRequest("/rest/money/payment/doPost");
        HttpParams httpParams = new HttpParams();
        // Each map entry becomes one form parameter; an empty map posts with no parameters.
        for (Map.Entry<String,String> entityEntry : params.entrySet()){
            String key = entityEntry.getKey();
            String value = entityEntry.getValue();
            httpParams.put(key,value);
        }
        OkGo.<String>post(url).params(httpParams).tag(this).execute(callBack);
    }

    @Override
    public void payCommit(String url, AbsCallback<String> callBack) {
        // Posts to the given URL as it is, with no parameters added.
        OkGo.<String>post(url).tag(this).execute(callBack);
    }
}

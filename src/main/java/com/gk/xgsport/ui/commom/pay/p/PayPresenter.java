/*
 * Drives one payment submission. It turns loading on, asks the model to post the parameters, logs
 * the outgoing request, reduces the JSON reply to its "data" string and gives that string to the
 * view as HTML. Loading is turned off in onFinish, after success or failure. onDestroy cancels
 * pending requests by the model object, which is the tag PayModel puts on each request.
 */
package com.gk.xgsport.ui.commom.pay.p;

import android.util.Log;

import com.gk.xgsport.ui.commom.pay.c.IPayControl;
import com.gk.xgsport.ui.commom.pay.m.PayModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayPresenter implements IPayControl.PayP{
    private IPayControl.PayV view;
    private IPayControl.PayM model;

    public PayPresenter(IPayControl.PayV view){
        this.view = view;
        model = new PayModel();
    }

    @Override
    public void commitPay(Map<String, String> params) {
        view.showloading(true);
        model.commitPay(params,new AbsCallback<String>(){

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Logs the URL and every parameter. Several values under one key are joined with
                // no separator, so values a and b show as key....=ab.
                String url = request.getUrl();
                Log.d("11","================request===============");
                Log.d("11","url...."+url);
                HttpParams httpParams = request.getParams();
                Map<String, List<String>> map =  httpParams.urlParamsMap;
                Iterator<Map.Entry<String, List<String>>> entries = map.entrySet().iterator();
                while (entries.hasNext()) {

                    Map.Entry<String, List<String>> entry = entries.next();
                    String key = entry.getKey();
                    String value = "";
                    List<String> values = entry.getValue();
                    int size = values.size();
                    for (int i=0;i<size;i++){
                            value +=values.get(i);
                    }
                    Log.d("11","key...."+key+"="+value );

                }

            }

            @Override
            public void onSuccess(Response<String> response) {
                String payResultHtml = response.body();
                view.setPayResultHtml(payResultHtml);
            }

            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // The body is read to a string once and the response is closed before parsing. A
                // reply without a "data" key gives an empty string, not null, and a body that is
                // not JSON makes JSONObject throw out of this method.
                String s = response.body().string();
                response.close();
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("data")){
                    return jsonObject.getString("data");
                }
                return  "";
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure the view gets null, which tells an error apart from a reply with no
                // data, which arrives as an empty string.
                view.setPayResultHtml(null);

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
        OkGo.getInstance().cancelTag(model);
    }
}

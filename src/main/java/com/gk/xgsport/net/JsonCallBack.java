/*
 * Parses every JSON response from the network layer into a typed payload plus an envelope of
 * shared fields, and routes the result to subclass hooks. The OkGo callback order matters: onStart
 * logs the request, convertResponse fills extraData and decodes "data", onSuccess or onError then
 * reads extraData, and onFinish clears it. Success needs msg equal to "ok", and otherwise ends in
 * the onError hooks. Subclasses must bind T in an anonymous or direct subclass so the payload type
 * can be read by reflection.
 */
package com.gk.xgsport.net;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gk.xgsport.APP;
import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.bean.Property;
import com.gk.xgsport.ui.shop.bean.Propertytow;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基础JsonCallBack
 */
public abstract class JsonCallBack<T> extends AbsCallback<T> {

    /**
     * Value of the "msg" field that marks success; both convertResponse and onSuccess compare
     * against it.
     */
    public static final String OK = "ok";
    private static final String TAG = "JsonCallBack";

    /**
     * Envelope for the current request, shared across callbacks: created in convertResponse, read
     * by onSuccess, onCacheSuccess and onError, and set to null in onFinish.
     */
    ExtraData extraData;
    /**
     * Only decides whether network failures in onError(Response) show a toast; the hooks are
     * called either way.
     */
    boolean isShowToast = true;

    public JsonCallBack() {
    }

    public JsonCallBack(boolean isShow) {
        this.isShowToast = isShow;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        String url = request.getUrl();
        Log.d(TAG, "================request===============");
        Log.d(TAG, "url...." + url );
        // Values of a repeated key are joined with no separator, so a key "id" with values
        // ["1","2"] logs as "id=12".
        for (Map.Entry<String, List<String>> param : request.getParams().urlParamsMap.entrySet()) {
            String key = param.getKey();
            String value = "";
            List<String> values = param.getValue();
            int size = values.size();
            for (int i = 0; i < size; i++) {
                value += values.get(i);
            }
            Log.d(TAG, "key...." + key + "=" + value);
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        T data = response.body();
        if (extraData.msg.equals(OK)) {
            onSuccess(extraData, data);
        } else {
            onError(false);
        }
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        super.onCacheSuccess(response);
        onSuccess(extraData, response.body());
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {

        // The body can be read only once, so it is taken whole as a string before the response is
        // closed.
        String result = response.body().string();
        response.close();
        Log.e("11", "result..:" + result);
        // The generic superclass of the runtime class carries the bound T, e.g. new
        // JsonCallBack<ShopListBean>(){} yields JsonCallBack<ShopListBean>.
        Type genType = getClass().getGenericSuperclass();

        JSONObject jsonObject = new JSONObject(result);
        // A fresh envelope is made for each response; "msg" is read with getString, so a body
        // without it throws and the conversion fails.
        extraData = new ExtraData();
        extraData.msg = jsonObject.getString("msg");
        // Each optional field is copied only when its key is present; absent keys leave 0, "" for
        // wng, or null for the lists.
        if(jsonObject.has("pageNumber")) {
            extraData.pageNumber = jsonObject.getInt("pageNumber");
        }
        if(jsonObject.has("totalPages")) {
            extraData.totalPage = jsonObject.getInt("totalPages");
        }
        if(jsonObject.has("commentsNum")){
            extraData.commentsNum = jsonObject.getInt("commentsNum");
        }
        if(jsonObject.has("wng")){
            extraData.wng = jsonObject.getString("wng");
        }
        // The Gson TypeToken keeps the element type so the array becomes a List of the bean class
        // and not of maps.
        if (jsonObject.has("recommend")) {
            String data = jsonObject.getString("recommend");
            Gson gson = new Gson();
            extraData.recommend = gson.fromJson(data, new TypeToken<List<ShopListBean>>() {
            }.getType());
        }
        if (jsonObject.has("property")) {
            String data = jsonObject.getString("property");
            Gson gson = new Gson();
            extraData.property = gson.fromJson(data, new TypeToken<List<Property>>() {
            }.getType());
        }
        if (jsonObject.has("propertytow")) {
            String data = jsonObject.getString("propertytow");
            Gson gson = new Gson();
            extraData.propertytow = gson.fromJson(data, new TypeToken<List<Propertytow>>() {
            }.getType());
        }

        T data = null;
        // The payload is decoded only for an "ok" response that has a "data" key; in every other
        // case null is returned.
        if (extraData.msg.equals(OK) && jsonObject.has("data")) {
            String rowData = jsonObject.getString("data");
            // An empty string, "[]" or "{}" counts as no data, so onSuccess receives null and not
            // an empty object or list.
            if (TextUtils.isEmpty(rowData) || rowData.equals("[]") || rowData.equals("{}")) {
                return data;
            }

            // The payload is only decoded when the superclass has exactly one type argument, e.g.
            // JsonCallBack<List<Property>> gives List<Property>. A subclass without a bound type
            // yields null data.
            if (genType instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) genType).getActualTypeArguments();
                if (types != null && types.length == 1) {
                    Type type = types[0];
                    Gson gson = new Gson();
                    data = gson.fromJson(rowData, type);
                }
            }

        }
        return data;
    }


    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // A timeout has its own message; a refused connection and any other error share the
        // connect-failure text.
        if (isShowToast) {
            Throwable exception = response.getException();
            if (exception instanceof ConnectException) {
                Toast.makeText(APP.getApp(), R.string.error_connect_failure, Toast.LENGTH_SHORT).show();
            } else if (exception instanceof SocketTimeoutException) {
                Toast.makeText(APP.getApp(), R.string.error_connect_time_out, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(APP.getApp(), R.string.error_connect_failure, Toast.LENGTH_SHORT).show();
            }
        }

        // Network failures end in onError(true); a non-"ok" msg ends in onError(false).
        onError(true);
    }

    protected void onError(boolean isFromNet) {
        // isFromNet is passed on to the two-argument hook; wng is empty when no response was parsed.
        onError(isFromNet, extraData != null ? extraData.wng : "");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Clearing the field stops the next request on this callback from seeing stale envelope
        // data.
        extraData = null;
    }

    /**
     * Called for an "ok" response and for a cached one; data may be null as described in
     * convertResponse.
     */
    public abstract void onSuccess(ExtraData extraData, T data);

    /**
     * Empty by default; subclasses override it to react to failures, using wng as the server's
     * error text.
     */
    protected void onError(boolean isFromNet, String wng) {

    }

    /**
     * Holds the top-level fields of a response that sit beside "data", copied by convertResponse.
     */
    public static class ExtraData {

        // 结果 “ok/error”
        public String msg;

        //错误消息
        public String wng = "";

        //错误代码
        public int code;
        //	当前页
        public int pageNumber;
        //	总页数
        public int totalPage;

        /**
         * Filled from the optional "commentsNum" key.
         */
        public int commentsNum;


        //	推荐商品(保存成商品对象)
        public List<ShopListBean> recommend;

        // 商品属性
        public List<Property> property;

        /**
         * Filled from the optional "propertytow" key as a list of Propertytow beans.
         */
        public List<Propertytow> propertytow;

    }
}

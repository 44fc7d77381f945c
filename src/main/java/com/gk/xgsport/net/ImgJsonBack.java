/*
 * Base OkGo callback that parses a JSON envelope into T. convertResponse runs first, reads the msg
 * field into extraData and, when msg is ok, converts the rows field with Gson using the subclass's
 * type argument. onSuccess then passes extraData and the parsed body to the abstract two-argument
 * onSuccess, or calls onError(false) when msg is not ok; network failures show a toast and call
 * onError(true). onFinish clears extraData, so the shared field lives only for one request.
 */
package com.gk.xgsport.net;

import android.util.Log;
import android.widget.Toast;

import com.gk.xgsport.APP;
import com.gk.xgsport.R;
import com.google.gson.Gson;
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

public abstract class ImgJsonBack<T> extends AbsCallback<T> {

    private final static String TAG = "JsonCallBack";
    /**
     * Set for each response by convertResponse and read by the success callbacks; it is null
     * before the first conversion and again after onFinish.
     */
    JsonCallBack.ExtraData extraData;

    public abstract void onSuccess(JsonCallBack.ExtraData extraData, T dataItem);

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);

        //请求开始打印请求地址和参数
        String url = request.getUrl();
        Log.d(TAG, "================request===============");
        Log.d(TAG, "url...." + url);
        Map<String, List<String>> urlParamsMap = request.getParams().urlParamsMap;
        // Values for one key are concatenated with no separator, so a key with values a and b is
        // logged as key=ab.
        for (Map.Entry<String, List<String>> map : urlParamsMap.entrySet()) {
            String key = map.getKey();
            String valueItem = "";
            List<String> values = map.getValue();
            int size = values.size();
            for (int i = 0; i < size; ++i) {
                valueItem += values.get(i);
            }
            Log.d(TAG, "key...." + key + "=" + valueItem);
        }

    }

    /**
     * 请求成功回调此方法
     * 请求成功处理
     */
    @Override
    public void onSuccess(Response<T> response) {
        T body = response.body();
        // extraData was created by convertResponse for this response, and msg came from getString,
        // so neither is null here.
        if(extraData.msg.equals("ok")){
            onSuccess(extraData,body);
        }else {
            onError(false);
        }


    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        super.onCacheSuccess(response);
        // Cached responses skip the msg check and go straight to the subclass with whatever
        // extraData holds at that moment.
        onSuccess(extraData, response.body());
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        T data = null;
        // The body can be read only once; closing the response afterwards releases its connection.
        String responseData = response.body().string();
        response.close();
        Type genType = getClass().getGenericSuperclass();
        JSONObject jsonObject = new JSONObject(responseData);
        extraData = new JsonCallBack.ExtraData();
        // getString throws JSONException when msg is missing, which ends conversion, and OkGo then
        // routes the request to onError.
        extraData.msg = jsonObject.getString("msg");
        boolean isOk = extraData.msg.equals("ok");
        if (isOk && jsonObject.has("rows")) {
            String rows = jsonObject.getString("rows");
            // An empty array or object in rows yields a null body, e.g. msg ok with rows []
            // reaches the subclass's onSuccess with dataItem null.
            if (rows.equals("[]") || rows.equals("{}")){
                return data;
            }
            // Reads T from the direct superclass's generic signature, so a subclass must be
            // declared with a concrete type such as new ImgJsonBack<List<Item>>() {}; otherwise
            // the body stays null.
            if (genType instanceof ParameterizedType) {
                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                if (params == null || params.length != 1)
                    return data;
                data = new Gson().fromJson(rows, params[0]);
            }
        }

        return data;

    }

    /**
     * 请求失败回调此方法
     * 请求失败处理
     */
    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable exception = response.getException();
        // Only connect failures and timeouts get a toast; every error still ends in onError(true).
        if (exception instanceof ConnectException) {
            Toast.makeText(APP.getApp(), R.string.error_connect_failure,
                    Toast.LENGTH_SHORT).show();
        } else if (exception instanceof SocketTimeoutException) {
            Toast.makeText(APP.getApp(), R.string.error_connect_time_out,
                    Toast.LENGTH_SHORT).show();
        }
        onError(true);
    }

    /**
     * Hook for subclasses, empty by default; true means a transport failure, false means the
     * server answered with a msg other than ok.
     */
    protected void onError(boolean isFromNet) {
    }

    @Override
    public void onFinish() {
        super.onFinish();
        extraData = null;
    }
}

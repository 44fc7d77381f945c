// Stand-in for OkGo 3.x (com.lzy.okgo), not served by the registry: the common part of a request
// (url, params, tag, client) and its asynchronous execution through OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Unlike OkGo, no headers, cache mode or retry count are kept, so execute goes to the network once
 * and a timeout is not retried.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected OkHttpClient client;
    protected HttpParams params = new HttpParams();

    /**
     * Unlike OkGo, the common params and headers set on OkGo are not added to a new request.
     */
    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** Builds the OkHttp request for this method, carrying the tag. */
    protected abstract okhttp3.Request generateRequest();

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        OkHttpClient httpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        final Call call = httpClient.newCall(generateRequest());
        OkGo.getInstance().addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, Response.<T>error(call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    // OkGo reports this case with its own HttpException, not an IOException.
                    deliver(call, callback, Response.<T>error(call, response,
                            new IOException("network error, HTTP " + code)));
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(call, callback, Response.success(body, call, response));
                } catch (Throwable throwable) {
                    deliver(call, callback, Response.<T>error(call, response, throwable));
                }
            }
        });
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().removeCall(call);
                if (call.isCanceled()) return;
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}

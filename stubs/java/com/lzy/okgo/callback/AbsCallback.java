// Stand-in for OkGo 3.x (com.lzy.okgo), not served by the registry: the callback a request reports
// to. convertResponse runs on the network thread; onSuccess/onError and then onFinish run on the
// main thread; onStart runs on the caller's thread before the request is sent.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    /** No response cache is kept here, so this is never reached; subclasses may still override it. */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    public void onFinish() {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}

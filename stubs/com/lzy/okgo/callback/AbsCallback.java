/*
 * Stand-in for OkGo's callback base (com.lzy.okgo.callback.AbsCallback): converts the raw OkHttp
 * response on the network thread, then reports on the main thread; see OkGo.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}

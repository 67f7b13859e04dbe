/* Stand-in for OkGo 3: the callbacks of one request, all run on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.concurrent.Executor;

/** Order: onStart, downloadProgress (downloads only), then onSuccess or onError, then onFinish. */
public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    /** A transport failure, a status outside 2xx, or a body that could not be read. */
    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }

    /**
     * Reads the body of a 2xx answer, on the network thread. mainThread runs a task on the main
     * thread unless the request has been cancelled meanwhile.
     */
    public abstract T convertResponse(okhttp3.Response response, Executor mainThread) throws Throwable;
}

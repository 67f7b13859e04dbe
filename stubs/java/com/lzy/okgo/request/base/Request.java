/* Stand-in for OkGo 3: one HTTP request, sent asynchronously with its callbacks on the main thread. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** The tag that OkGo.cancelTag matches. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The okhttp3 request to send, with url and tag set. */
    protected abstract okhttp3.Request generateRequest();

    /**
     * Sends the request. The callback gets onStart, then (for downloads) downloadProgress, then
     * onSuccess for a 2xx answer or onError, then onFinish; all on the main thread, and none once
     * the request's tag has been cancelled.
     */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler main = okGo.getDelivery();
        final Call call = okGo.getOkHttpClient().newCall(generateRequest());
        final Executor mainThread = new Executor() {
            @Override
            public void execute(final Runnable task) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) {
                            task.run();
                        }
                    }
                });
            }
        };
        okGo.track(call);
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            mainThread.execute(start);
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(Response.<T>error(-1, e), false);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        finish(Response.<T>error(response.code(),
                                new IOException("HTTP " + response.code() + " " + response.message())), false);
                    } else {
                        T body = callback.convertResponse(response, mainThread);
                        finish(Response.success(body, response.code()), true);
                    }
                } catch (Throwable t) {
                    finish(Response.<T>error(response.code(), t), false);
                } finally {
                    response.close();
                }
            }

            private void finish(final Response<T> result, final boolean success) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (call.isCanceled()) {
                                return;
                            }
                            try {
                                if (success) {
                                    callback.onSuccess(result);
                                } else {
                                    callback.onError(result);
                                }
                            } finally {
                                if (!call.isCanceled()) {
                                    callback.onFinish();
                                }
                            }
                        } finally {
                            okGo.untrack(call);
                        }
                    }
                });
            }
        });
    }
}

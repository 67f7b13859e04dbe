/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk;

/** The pending answer of a request; the callback runs on the main thread once both are there. */
public class InvocationFuture<T> {
    private boolean done;
    private int code;
    private T result;
    private Throwable error;
    private RequestCallback<T> callback;

    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    synchronized void finish(int code, T result, Throwable error) {
        this.code = code;
        this.result = result;
        this.error = error;
        done = true;
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        final RequestCallback<T> cb = callback;
        final int c = code;
        final T r = result;
        final Throwable e = error;
        callback = null;
        Cloud.onMain(() -> {
            if (c == 200) {
                cb.onSuccess(r);
            } else if (e != null) {
                cb.onException(e);
            } else {
                cb.onFailed(c);
            }
        });
    }
}

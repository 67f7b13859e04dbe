/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk;

/** Answer of a request, on the main thread: onSuccess, onFailed(code) (408 = no network) or onException. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}

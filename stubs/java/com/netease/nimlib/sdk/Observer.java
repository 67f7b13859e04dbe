/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}

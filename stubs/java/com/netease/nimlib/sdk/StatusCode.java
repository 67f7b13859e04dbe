/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk;

/** Online status of the IM session. */
public enum StatusCode {
    UNLOGIN, LOGINED, NET_BROKEN, KICKOUT, PWD_ERROR;

    /** True when the session has ended for good (logged in elsewhere, or the token is no longer valid). */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}

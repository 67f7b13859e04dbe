/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Cloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    /** The observer hears each change of the online status (KICKOUT, PWD_ERROR, ...). */
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        Cloud.register(Cloud.statusObservers, observer, register);
    }
}

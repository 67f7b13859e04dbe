/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Starts the SDK afresh. A non-null info is a stored login (account and token), taken up
     * without a login request; the first poll tells the status observers if it is no longer valid.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        Cloud.reset();
        if (info != null && info.getAccount() != null) {
            Cloud.start(info.getAccount(), info.getToken());
        }
    }

    public static synchronized <T> T getService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            try {
                s = service.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(service + " is not a service", e);
            }
            services.put(service, s);
        }
        return service.cast(s);
    }
}

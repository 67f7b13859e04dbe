/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.impl.preference;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

public final class UserPreferences {

    /** Stores a time (ms) under a session id, such as when a team chat was last opened or closed. */
    public static void putHashMapData(String sessionId, long millis) {
        Context context = NimUIKit.getContext();
        if (context != null && sessionId != null) {
            context.getSharedPreferences("nim_session_times", Context.MODE_PRIVATE).edit().putLong(sessionId, millis).apply();
        }
    }
}

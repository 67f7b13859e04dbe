/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public final class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

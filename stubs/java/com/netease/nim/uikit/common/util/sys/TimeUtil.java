/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.common.util.sys;

public final class TimeUtil {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

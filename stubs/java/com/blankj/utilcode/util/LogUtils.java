/* Stand-in for AndroidUtilCode: error logging through android.util.Log. */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    /** Logs the contents, joined by spaces, at error level. */
    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    /** Logs the contents under this tag; with no contents the tag itself is the message. */
    public static void e(String tag, Object... contents) {
        if (contents == null || contents.length == 0) {
            Log.e(TAG, String.valueOf(tag));
        } else {
            Log.e(tag, join(contents));
        }
    }

    private static String join(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(content);
        }
        return text.toString();
    }
}

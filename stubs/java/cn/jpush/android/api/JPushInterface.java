// Stand-in for JPush (cn.jpush.android.api): no push service can be had, so it only keeps what it is told (init flag, debug mode, alias); nothing is sent.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static boolean sDebugMode;
    private static boolean sInited;
    private static String sAlias;

    public static synchronized void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static synchronized void init(Context context) {
        sInited = true;
        if (sDebugMode) {
            Log.d(TAG, "init (stand-in, no push service)");
        }
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        if (sDebugMode) {
            Log.d(TAG, "setAlias #" + sequence + ": " + alias);
        }
    }

    /** Stand-in only: whether init was called. */
    public static synchronized boolean isInited() {
        return sInited;
    }

    /** Stand-in only: the last alias set. */
    public static synchronized String getRecordedAlias() {
        return sAlias;
    }
}

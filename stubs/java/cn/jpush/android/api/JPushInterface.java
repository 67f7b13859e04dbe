// Stand-in for JPush (cn.jpush.android.api): no push service can be had, so it only logs what it is told (in debug mode); nothing is sent.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static boolean sDebugMode;

    public static synchronized void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static synchronized void init(Context context) {
        if (sDebugMode) {
            Log.d(TAG, "init (stand-in, no push service)");
        }
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        if (sDebugMode) {
            Log.d(TAG, "setAlias #" + sequence + ": " + alias);
        }
    }
}

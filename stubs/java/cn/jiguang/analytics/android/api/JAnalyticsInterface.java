// Stand-in for JAnalytics (cn.jiguang.analytics.android.api): no analytics service can be had, so it only logs the events it is told of (in debug mode); nothing is sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    private static final String TAG = "JAnalyticsInterface";
    private static boolean sDebugMode;

    public static synchronized void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
    }

    public static void initCrashHandler(Context context) {
    }

    public static void stopCrashHandler(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static synchronized void onEvent(Context context, Event event) {
        if (sDebugMode) {
            Log.d(TAG, "event " + event);
        }
    }
}

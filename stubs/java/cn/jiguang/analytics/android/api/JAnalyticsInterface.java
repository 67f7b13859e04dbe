// Stand-in for JAnalytics (cn.jiguang.analytics.android.api): no analytics service can be had, so it only records what it is told (events, current page, flags); nothing is sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JAnalyticsInterface {

    private static final String TAG = "JAnalyticsInterface";
    private static final List<Event> sEvents = new ArrayList<>();
    private static boolean sDebugMode;
    private static boolean sInited;
    private static boolean sCrashHandler;
    private static String sCurrentPage;

    public static synchronized void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static synchronized void init(Context context) {
        sInited = true;
    }

    public static synchronized void initCrashHandler(Context context) {
        sCrashHandler = true;
    }

    public static synchronized void stopCrashHandler(Context context) {
        sCrashHandler = false;
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        sCurrentPage = pageName;
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        if (pageName != null && pageName.equals(sCurrentPage)) {
            sCurrentPage = null;
        }
    }

    public static synchronized void onEvent(Context context, Event event) {
        sEvents.add(event);
        if (sDebugMode) {
            Log.d(TAG, "event " + event);
        }
    }

    /** Stand-in only: the events recorded so far, oldest first. */
    public static synchronized List<Event> getRecordedEvents() {
        return new ArrayList<>(sEvents);
    }
}

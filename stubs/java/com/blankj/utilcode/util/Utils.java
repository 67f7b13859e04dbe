/* Stand-in for AndroidUtilCode: holds the Application for the other utils and tracks the app's live activities. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
    private static Application app;
    /** Created and not yet destroyed, oldest first. */
    static final List<Activity> ACTIVITIES = new ArrayList<>();

    /** Call once from Application.onCreate. */
    public static void init(Application application) {
        if (app == application) {
            return;
        }
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            // Resuming or starting an activity leaves its place in ACTIVITIES as it was, unlike
            // AndroidUtilCode, which moves the top activity to the list's end.
            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    static Application getApp() {
        return app;
    }
}

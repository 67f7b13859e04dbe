/*
 * Lazily creates a single process-wide BaseRealVisibleUtil instance using double-checked locking;
 * the volatile field makes other threads see the object only once it is fully constructed.
 */
package com.jalvotec.pixiuquan.utils;

public class ViewVisibleUtils extends BaseRealVisibleUtil {

    private volatile static ViewVisibleUtils mSingleton = null;

    private ViewVisibleUtils() {
        super();
    }

    public static ViewVisibleUtils getInstance() {
        if (mSingleton == null) {
            synchronized (ViewVisibleUtils.class) {
                if (mSingleton == null) {
                    mSingleton = new ViewVisibleUtils();
                }
            }
        }
        return mSingleton;
    }

}

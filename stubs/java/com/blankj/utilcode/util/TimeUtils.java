/* Stand-in for AndroidUtilCode: formats times. */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class TimeUtils {
    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString(DateFormat format) {
        return millis2String(getNowMills(), format);
    }
}

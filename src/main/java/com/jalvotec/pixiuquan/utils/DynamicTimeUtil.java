/*
 * Formats a past timestamp as a relative label, checking spans from smallest to largest so that
 * the first band that fits wins.
 */
package com.jalvotec.pixiuquan.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 类描述：动态朋友圈时间格式工具类
 */
public class DynamicTimeUtil {

    /**
     * 动态时间显示规则
     * 一秒内：刚刚
     * 一分钟内：xx秒前
     * 1小时内：xx分钟前
     * 当天：xx小时前
     * 昨天：昨天 xx:xx
     * 更早：2015-12-25 20:58
     *
     * @param friendly_time 距1970年的毫秒数
     * @return String
     */
    public static String getFriendlyTimeSpanByNow(long friendly_time) {
        //当前时间与指定时间之间的毫秒数
        long timeSpanMillis = System.currentTimeMillis() - friendly_time;
        // A timestamp in the future gives a negative span and is shown as a full date and time
        // with %tc instead.
        if (timeSpanMillis < 0)
            return String.format("%tc", friendly_time);
        if (timeSpanMillis < 1000) {
            return "刚刚";
        }
        if (timeSpanMillis < 60 * 1000) {//一分钟之内
            return String.format(Locale.getDefault(), "%d秒前", timeSpanMillis / 1000);
        }
        if (timeSpanMillis < 60 * 60 * 1000) {//1小时内
            // Integer division truncates, so a span of 90,000 ms gives 1 minute, not 1.5.
            return String.format(Locale.getDefault(), "%d分钟前", timeSpanMillis / (60 * 1000));
        }
        long timeTodayStartMillis = getWeeOfToday();
        // Because the one-hour check comes first, a time just before midnight that is seen just
        // after it still reads as minutes, not as yesterday.
        if (friendly_time >= timeTodayStartMillis) {//当天之内
            return String.format(Locale.getDefault(), "%d小时前", timeSpanMillis / (60 * 60 * 1000));
        }
        if (friendly_time >= timeTodayStartMillis - 86400000) {//昨天
            return String.format("昨天%tR", friendly_time);
        }
        return TimeUtils.millis2String(friendly_time, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
    }


    // 取得当天的0时0分0秒的时间戳
    private static long getWeeOfToday() {
        // Uses the default time zone, so "today" starts at local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }
}

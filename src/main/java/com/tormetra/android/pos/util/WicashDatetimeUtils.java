package com.tormetra.android.pos.util;

import com.tormetra.android.common.util.DatetimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers of the cash desk. Days are UTC days, as DatetimeUtils counts them.
 */
public final class WicashDatetimeUtils {

    private WicashDatetimeUtils() {
    }

    /**
     * Formats a UTC timestamp (ms) with the pattern in the device's time zone.
     */
    public static String formatInOurTimeZone(long timestamp, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.GERMANY);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(timestamp));
    }

    public static long currentTimeMillisUTC() {
        return DatetimeUtils.currentTimeMillisUTC();
    }

    public static long getFirstMillisecondOfDay(long timeMillisUTC) {
        return DatetimeUtils.getFirstMillisecondOfDay(timeMillisUTC);
    }

    public static long firstMsOfToday() {
        return getFirstMillisecondOfDay(currentTimeMillisUTC());
    }

    /**
     * true if the timestamp lies on the current day; false for null.
     */
    public static boolean isFromToday(Long timeMillisUTC) {
        return timeMillisUTC != null && getFirstMillisecondOfDay(timeMillisUTC) == firstMsOfToday();
    }
}

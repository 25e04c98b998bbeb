package com.tormetra.android.pos.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers of the cash desk.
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
}

package com.tormetra.android.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time helpers. Timestamps are epoch milliseconds (UTC). Formatting and parsing use the device's
 * time zone unless one is given; "today" and day starts are taken in UTC.
 */
public final class DatetimeUtils {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private DatetimeUtils() {
    }

    public static long currentTimeMillisUTC() {
        return System.currentTimeMillis();
    }

    /**
     * Adds the device time zone's offset at that instant, so the result reads as local wall-clock
     * time when taken as UTC.
     */
    public static long addUTCOffset(long timeMillisUTC) {
        return timeMillisUTC + TimeZone.getDefault().getOffset(timeMillisUTC);
    }

    /**
     * A new calendar in UTC, set to now.
     */
    public static Calendar getCalenderUTC() {
        return Calendar.getInstance(UTC);
    }

    /**
     * Sets the calendar to 00:00:00.000 of its current day, in the calendar's own time zone.
     */
    public static void rollToFirstMillisecondOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 00:00:00.000 UTC of the day the timestamp falls on.
     */
    public static long getFirstMillisecondOfDay(long timeMillisUTC) {
        Calendar calendar = getCalenderUTC();
        calendar.setTimeInMillis(timeMillisUTC);
        rollToFirstMillisecondOfDay(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * Moves the timestamp into the current year (UTC), keeping month, day and time of day. A
     * 29 February falls on 1 March in a year without it.
     */
    public static long rollToCurrentYearUTC(long timeMillisUTC) {
        int currentYear = getCalenderUTC().get(Calendar.YEAR);
        Calendar calendar = getCalenderUTC();
        calendar.setTimeInMillis(timeMillisUTC);
        calendar.set(Calendar.YEAR, currentYear);
        return calendar.getTimeInMillis();
    }

    /**
     * Formats in the device's time zone, e.g. format(t, "dd.MM.yyyy HH:mm:ss").
     */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.GERMANY).format(new Date(timeMillis));
    }

    public static String getNowFormatted(String pattern) {
        return format(currentTimeMillisUTC(), pattern);
    }

    /**
     * Parses the value with the pattern in the given time zone, or in the device's time zone when
     * it is null, so it reverses format(long, String).
     */
    public static long getTimestampFromString(String value, String pattern, TimeZone timeZone) throws ParseException {
        if (value == null) {
            throw new ParseException("value is null", 0);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.GERMANY);
        if (timeZone != null) {
            simpleDateFormat.setTimeZone(timeZone);
        }
        return simpleDateFormat.parse(value).getTime();
    }

}

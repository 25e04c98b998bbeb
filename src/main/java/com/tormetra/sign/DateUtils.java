/*
 * Converts between epoch-millisecond timestamps and formatted date strings in a chosen time zone,
 * with shortcuts fixed to UTC and Europe/Berlin. Each formatting or parsing call builds a new
 * SimpleDateFormat from the caller's pattern and zone. The UTC and Berlin variants only pick the
 * TimeZone and delegate to the general methods. Every method is static synchronized, so calls from
 * different threads take turns on the class lock.
 */
package com.tormetra.sign;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils {

    public static final String UTC_TZ_ID = "UTC";
    public static final String BERLIN_TZ_ID = "Europe/Berlin";

    /**
     * A null timestamp yields an empty string rather than an exception. The text depends only on
     * instant, zone and pattern: 0L with UTC and "yyyy-MM-dd HH:mm" gives "1970-01-01 00:00",
     * while with Berlin it gives "1970-01-01 01:00".
     */
    public static synchronized String toTimeZoneString(Long timestampLong, TimeZone timezone, String pattern) {
        if(timestampLong == null){
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // The formatter's zone decides which wall-clock fields are printed; the Calendar's zone
        // does not change the instant that getTime returns.
        formatter.setTimeZone(timezone);
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTimeInMillis(timestampLong);
        return formatter.format(calendar.getTime());
    }

    public static synchronized String toTimeZoneUTCString(Long timestampLong, String pattern) {
        return toTimeZoneString(timestampLong, getTimeZoneUTC(), pattern);
    }

    public static synchronized String toTimeZoneBerlinString(Long timestampLong, String pattern) {
        return toTimeZoneString(timestampLong, getTimeZoneBerlin(), pattern);
    }

    /**
     * The text is read as wall-clock time in the given zone, so the same string gives different
     * epoch values for UTC and Berlin. Text that the pattern cannot parse from its start raises
     * ParseException.
     */
    public static synchronized long toTimeZoneTimestamp(String dateString, TimeZone timeZone, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(timeZone);
        Date date = format.parse(dateString);
        return date.getTime();
    }

    public static synchronized long toTimeZoneUTCTimestamp(String dateString, String pattern) throws ParseException {
        return toTimeZoneTimestamp(dateString, getTimeZoneUTC(), pattern);
    }

    public static synchronized long toTimeZoneBerlinTimestamp(String dateString, String pattern) throws ParseException {
        return toTimeZoneTimestamp(dateString, getTimeZoneBerlin(), pattern);
    }

    public static synchronized long getNowUTC() {
        // Epoch milliseconds do not depend on zone, so the UTC calendar only supplies the current
        // instant.
        return Calendar.getInstance(getTimeZoneUTC()).getTimeInMillis();
    }

    public static synchronized String getNowString(TimeZone timezone, String pattern){
        // The current instant is taken once, then printed in the requested zone.
        return toTimeZoneString(Calendar.getInstance(getTimeZoneUTC()).getTimeInMillis(), timezone, pattern);
    }

    public static synchronized String getNowStringBerlin(String pattern){
        return getNowString(getTimeZoneBerlin(), pattern);
    }

    public static synchronized String getNowStringUTC(String pattern){
        return getNowString(getTimeZoneUTC(), pattern);
    }

    /**
     * TimeZone.getTimeZone returns GMT for an ID it does not know, so a wrong constant would
     * silently format in GMT.
     */
    public static synchronized TimeZone getTimeZoneUTC(){
        return TimeZone.getTimeZone(UTC_TZ_ID);
    }

    public static synchronized TimeZone getTimeZoneBerlin(){
        return TimeZone.getTimeZone(BERLIN_TZ_ID);
    }

}

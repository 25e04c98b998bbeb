package com.tormetra.base;

import com.tormetra.base.pojo.Picktime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers of the data layer: query parameters, picktime filters and date formats.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * A boolean as SQLite stores it: "1" or "0".
     */
    public static String getAsDBParam(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * Keeps the picktimes that share the validtill of the first one. The list comes sorted by
     * validtill, so these are the picktimes that end first. Null stays null.
     */
    public static List<Picktime> filterByFirstValidtill(List<Picktime> picktimes) {
        if (picktimes == null || picktimes.isEmpty()) {
            return picktimes;
        }
        long firstValidtill = picktimes.get(0).getValidtill();
        List<Picktime> filtered = new ArrayList<>();
        for (Picktime picktime : picktimes) {
            if (picktime.getValidtill() == firstValidtill) {
                filtered.add(picktime);
            }
        }
        return filtered;
    }

    /**
     * Picktimes hold the wall-clock time of the device's time zone stored as if it were UTC; this
     * gives the real UTC instant of that time, e.g. 06:00 stored for Berlin in winter gives 05:00
     * UTC.
     */
    public static long convertToJavaUTCTimestamp(long localTimestamp) {
        TimeZone timeZone = TimeZone.getDefault();
        return localTimestamp - timeZone.getOffset(localTimestamp - timeZone.getRawOffset());
    }

    /**
     * Date as German users read it, e.g. 24.12.2024.
     */
    public static DateFormat getDateFormatter() {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
    }

    /**
     * Date and time as German users read them, e.g. 24.12.2024 14:30.
     */
    public static DateFormat getDateTimeFormatter() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
    }
}

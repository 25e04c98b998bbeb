/*
 * Pins down two utility rules: rolling a UTC calendar back to midnight, and base-62 conversion
 * with zero padding.
 */
package com.tormetra.android.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/** Rules of the common library that the data layer's ids, codes and day limits rest on. */
public class UtilsRulesTest {

    @Test
    public void firstMillisecondOfTheDayInUtc() {
        Calendar c = DatetimeUtils.getCalenderUTC();
        c.setTimeInMillis(1718458496789L); // 2024-06-15 13:34:56.789 UTC
        DatetimeUtils.rollToFirstMillisecondOfDay(c);
        assertEquals(TimeZone.getTimeZone("UTC").getRawOffset(), c.getTimeZone().getRawOffset());
        // The roll takes off 48,896,789 ms, which is 13 h 34 min 56.789 s.
        assertEquals(1718409600000L, c.getTimeInMillis()); // 2024-06-15 00:00:00.000 UTC
    }

    @Test
    public void base62RoundTrip() {
        // 61, 3843 and 56800235583 are 62^1−1, 62^2−1 and 62^6−1, the largest values of one, two
        // and six base-62 digits.
        for (long v : new long[]{0, 61, 62, 3843, 56800235583L}) {
            assertEquals(v, NumberUtils.valueOf(NumberUtils.toString(v, 62), 62));
        }
        assertEquals("10", NumberUtils.toString(62, 62));
        assertEquals("000042", StringUtils.addLeadingZeros("42", 6));
        assertEquals("42", StringUtils.removeLeadingZeros("000042"));
    }
}

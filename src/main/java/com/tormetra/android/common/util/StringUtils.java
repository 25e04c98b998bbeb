package com.tormetra.android.common.util;

/**
 * String helpers. Null input is returned unchanged.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Pads on the left with '0' up to the given length, e.g. ("1A", 6) gives "00001A". Longer
     * values stay as they are.
     */
    public static String addLeadingZeros(String value, int length) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(value).toString();
    }

    /**
     * Strips all leading '0', e.g. "00001A" gives "1A" and "000" gives "".
     */
    public static String removeLeadingZeros(String value) {
        if (value == null) {
            return null;
        }
        int i = 0;
        while (i < value.length() && value.charAt(i) == '0') {
            i++;
        }
        return value.substring(i);
    }

    public static String firstLetterToUpperCase(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }

    /**
     * E.g. "SaleItem" gives "saleItem".
     */
    public static String firstLetterToLowerCase(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return Character.toLowerCase(value.charAt(0)) + value.substring(1);
    }

}

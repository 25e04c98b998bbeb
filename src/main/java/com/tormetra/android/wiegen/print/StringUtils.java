package com.tormetra.android.wiegen.print;

/**
 * Text helpers for the print items.
 */
public final class StringUtils {

    /**
     * Splits a text into its lines. Line breaks may be written as the escapes \r\n, \r, \n or as
     * <br>, <br/>, <br />, as in PrinterHelper.convertCarriageReturns. Null gives null.
     */
    public static String[] splitCarriageReturns(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\\r\\n", "\n")
                .replace("\\r", "\n")
                .replace("\\n", "\n")
                .replace("<br>", "\n")
                .replace("<br/>", "\n")
                .replace("<br />", "\n")
                .split("\n");
    }

    private StringUtils() {
    }
}

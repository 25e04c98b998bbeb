package com.tormetra.android.common.util;

/**
 * Whole numbers in radixes 2 to 62. The digits are 0-9, then A-Z (10 to 35), then a-z (36 to 61).
 * Up to radix 36 letters are read in either case.
 */
public final class NumberUtils {

    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private NumberUtils() {
    }

    /**
     * E.g. (3844, 62) gives "100"; negative values get a leading '-'.
     */
    public static String toString(long value, int radix) {
        checkRadix(radix);
        if (value == 0) {
            return "0";
        }
        boolean negative = value < 0;
        StringBuilder sb = new StringBuilder();
        long rest = value;
        while (rest != 0) {
            // Works on the negative remainder, so Long.MIN_VALUE needs no special case.
            sb.append(DIGITS.charAt((int) Math.abs(rest % radix)));
            rest /= radix;
        }
        if (negative) {
            sb.append('-');
        }
        return sb.reverse().toString();
    }

    /**
     * Reverses toString(long, int). An empty string gives 0.
     *
     * @throws NumberFormatException for null, a character that is no digit of the radix, or an
     *                               overflow
     */
    public static long valueOf(String digits, int radix) {
        checkRadix(radix);
        if (digits == null) {
            throw new NumberFormatException("null");
        }
        String value = radix <= 36 ? digits.toUpperCase() : digits;
        boolean negative = value.startsWith("-");
        int start = negative || value.startsWith("+") ? 1 : 0;
        long result = 0;
        for (int i = start; i < value.length(); i++) {
            int digit = DIGITS.indexOf(value.charAt(i));
            if (digit < 0 || digit >= radix) {
                throw new NumberFormatException("For input string: \"" + digits + "\" under radix " + radix);
            }
            try {
                result = Math.addExact(Math.multiplyExact(result, radix), digit);
            } catch (ArithmeticException e) {
                throw new NumberFormatException("For input string: \"" + digits + "\" under radix " + radix);
            }
        }
        return negative ? -result : result;
    }

    private static void checkRadix(int radix) {
        if (radix < 2 || radix > DIGITS.length()) {
            throw new NumberFormatException("radix " + radix + " out of range 2.." + DIGITS.length());
        }
    }

}

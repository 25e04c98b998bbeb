package com.tormetra.android.pos.util;

import android.content.Context;
import android.content.res.Configuration;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats of the cash desk: amounts in euro, weights and quantities with up to three decimals,
 * German dates.
 */
public final class WiposUtils {

    private WiposUtils() {
    }

    /**
     * Euro in German notation (1.234,50 €); the configuration's locale is not used, the till sells
     * in euro.
     */
    public static NumberFormat getCurrencyFormatter(Configuration configuration) {
        return NumberFormat.getCurrencyInstance(Locale.GERMANY);
    }

    /**
     * Quantities and weights: up to three decimals, no trailing zeros (1; 0,25; 1,125).
     */
    public static NumberFormat getWeightFormatter() {
        return new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(Locale.GERMANY));
    }

    /**
     * Weights in kilograms with three decimals (0,250 kg).
     */
    public static NumberFormat getWeightFormatteKG() {
        return new DecimalFormat("#,##0.000 'kg'", DecimalFormatSymbols.getInstance(Locale.GERMANY));
    }

    /**
     * "Herr" for the gender id 1, "Frau" otherwise.
     */
    public static String getBuyerSalutation(Context context, long genderId) {
        return genderId == 1 ? "Herr" : "Frau";
    }

    public static DateFormat getDateFormatter() {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
    }

    public static DateFormat getDateTimeFormatter() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
    }
}

/*
 * Builds the single text lines of a self-picker bundle printout, joining labels from Android
 * string resources with the record's values, German-style dates and kilogram figures. Both
 * formatters are created on first use and then kept in fields, so one instance reuses them for
 * every line it builds.
 */
package com.tormetra.android.print;

import android.content.Context;

import com.tormetra.android.print.pojo.SelfpickerPrint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PrinterStringBuilder {

    private DateFormat dateTimeFormat;
    private DecimalFormat weightFormat;

    public DateFormat getDateTimeFormat() {

        if(dateTimeFormat == null) {
            dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
        }

        return dateTimeFormat;

    }

    public NumberFormat getWeightFormat() {

        if(weightFormat == null) {
            weightFormat = new DecimalFormat("#0.000 kg");
            // German symbols give a decimal comma, so 0.5 prints as "0,500 kg"; the pattern keeps
            // at least one integer digit and exactly three decimals.
            weightFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        }

        return weightFormat;

    }

    public String getStringCustomerName(SelfpickerPrint selfpickerPrint) {
        return selfpickerPrint.getCustomerName();
    }

    public String getStringBundlenumber(Context context, SelfpickerPrint selfpickerPrint) {
        return context.getString(R.string.posprint__selfpicker_bundlenumber)
                + ": " + selfpickerPrint.getBundleNumber();
    }

    public String getStringBundlestarted(Context context, SelfpickerPrint selfpickerPrint) {
        DateFormat dateTimeFormat = getDateTimeFormat();
        return context.getString(R.string.posprint__selfpicker_bundlestarted)
                + ": " + dateTimeFormat.format(selfpickerPrint.getBundleStarted());
    }

    public String getStringBarcode(SelfpickerPrint selfpickerPrint) {
        return selfpickerPrint.getBarcode();
    }

    public String getStringTotalWeight(double tare, double gross) {

        // Each value is rounded to three decimals before the sum, so tare 0.1235 and gross 1.0004
        // become 0.124 and 1.000 and print as "1,124 kg".
        BigDecimal tareRounded = BigDecimal.valueOf(tare).setScale(3, RoundingMode.HALF_UP);
        BigDecimal grossRounded = BigDecimal.valueOf(gross).setScale(3, RoundingMode.HALF_UP);

        BigDecimal total = tareRounded.add(grossRounded);
        return getWeightFormat().format(total.doubleValue());
    }

    public String getStringTare(double tare) {
        return getWeightFormat().format(tare);
    }

}

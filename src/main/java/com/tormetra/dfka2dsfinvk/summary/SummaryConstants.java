/*
 * String constants for receipt titles, summary line labels and mode values;
 * TITLE_XBON_PRACTISEMODE is built by appending the practice-mode label to the X-Bon title, so
 * changing TITLE_XBON changes both.
 */
package com.tormetra.dfka2dsfinvk.summary;

public class SummaryConstants {

    public static final String TITLE_XBON = "X-Bon";
    public static final String TITLE_XBON_PRACTISEMODE = TITLE_XBON + " Übungsmodus";
    public static final String TITLE_ZBON_NR = "Z-Bon-Nr.";
    public static final String TITLE_PRACTICEMODE = "Übungsmodus";
    public static final String UNBAR_GESAMT = "Unbar gesamt";
    public static final String BRUTTO_I = "Brutto I";
    public static final String WECHSELGELD = "Wechselgeld";
    public static final String MODE_NO_TRANSACTIONS = "NO_TRANSACTIONS";
    public static final String MODE_NO_TRAINING = "NO_TRAINING";
    public static final String MODE_TRAINING = "TRAINING";

}

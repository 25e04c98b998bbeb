package com.tormetra.android.print;

public final class R {

    private R() {

    }

    public static final class string {

        private string() {

        }

        public static final int posprint__euro = 2132018014;
        public static final int posprint__cashdesk = 2132018009;
        public static final int posprint__receipt_number = 2132018030;
        public static final int posprint__receipt_cancellation = 2132018026;
        public static final int posprint__receipt_back = 2132018025;
        public static final int posprint__receipt_given = 2132018028;
        public static final int posprint__receipt_cashdesknumber = 2132018027;
        public static final int posprint__receipt_locationname = 2132018029;
        public static final int posprint__practisemode = 2132018024;
        public static final int posprint__tax_short = 2132018041;
        public static final int posprint__contains_short = 2132018011;
        public static final int posprint__receipt_total = 2132018032;
        public static final int posprint__vat_number = 2132018045;
        public static final int posprint__receipt_vendornumber = 2132018033;
        public static final int posprint__receipt_principaltaxnumber = 2132018031;
        public static final int posprint__securitydata_failed = 2132018036;
        public static final int posprint__cashdesk_quota = 2132018010;
        public static final int posprint__first_receiptnumber = 2132018015;
        public static final int posprint__last_receiptnumber = 2132018017;
        public static final int posprint__memory_deleted = 2132018021;
        public static final int posprint__cancellation_after = 2132018007;
        public static final int posprint__paymenttypes_summary = 2132018023;
        public static final int posprint__zbonnumber = 2132018047;
        public static final int posprint__totalsum = 2132018043;
        public static final int posprint__xbon = 2132018046;
        public static final int posprint__scu_heading = 2132018035;
        public static final int posprint__sales = 2132018034;
        public static final int posprint__tse_heading = 2132018044;
        public static final int posprint__ecbeleg_prefix = 2132018013;
        public static final int posprint__tax = 2132018040;
        public static final int posprint__gross = 2132018016;
        public static final int posprint__net = 2132018022;
        public static final int posprint__cancellation_total = 2132018008;
        public static final int posprint__balance = 2132018006;
        public static final int posprint__count = 2132018012;
        public static final int posprint__total = 2132018042;
        public static final int posprint__selfpicker_bundlenumber = 2132018037;
        public static final int posprint__selfpicker_bundlestarted = 2132018038;
        public static final int posprint__selfpicker_bundletare = 2132018039;

        public static final int posprint_rksv_cashregisterid = 2132018048;
        public static final int posprint_rksv_datetime = 2132018049;
        public static final int posprint_rksv_number = 2132018050;

        public static final int posprint__loyalty_card_coins_collected = 2132018019;
        public static final int posprint__loyalty_card_coins_missed = 2132018020;
        public static final int posprint__loyalty_card_coins_cancelled = 2132018018;

    }

}

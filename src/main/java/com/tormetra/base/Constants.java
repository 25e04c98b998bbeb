/*
 * Collects the program's fixed values in nested static classes grouped by domain: notification ids
 * and channel strings, broadcast keys, entity and type ids, barcode lengths and radixes, format
 * strings, and settings option ids with their choice values and defaults. Nothing here holds
 * mutable state. The only objects built are the LangResourceDefinition instances, created once
 * when LANGRESOURCE is initialised. Ids in different nested classes are numbered independently, so
 * equal numbers in two groups carry no shared meaning.
 */
package com.tormetra.base;

public final class Constants {

    /**
     * Each of the four services has its own numeric id from 1 to 4 plus its own channel name and
     * content title, paired with the id by name prefix.
     */
    public static final class Notifications {
        public static final int SESSION_SERVICE_ID = 1;
        public static final int SYNC_SERVICE_ID = 2;
        public static final int LICENCE_SERVICE_ID = 3;
        public static final int UPDATE_SERVICE_ID = 4;
        public static final String SESSION_SERVICE_CHANNEL_NAME = "SessionServiceChannel";
        public static final String SYNC_SERVICE_CHANNEL_NAME = "SyncServiceChannel";
        public static final String SESSION_SERVICE_CONTENT_TITLE = "SessionService";
        public static final String SYNC_SERVICE_CONTENT_TITLE = "SyncService";
        public static final String UPDATE_SERVICE_CHANNEL_NAME = "UpdateServiceChannel";
        public static final String UPDATE_SERVICE_CONTENT_TITLE = "UpdateService";
        public static final String LICENCE_SERVICE_CHANNEL_NAME = "LicenceServiceChannel";
        public static final String LICENCE_SERVICE_CONTENT_TITLE = "LicenceService";
    }

    /**
     * All four strings share one prefix and differ only in their last segment, so a new key needs
     * a suffix distinct from these to stay separate.
     */
    public static final class Broadcasts {
        public static final String REMIND_CLOSE_PROCESSING = "com.tormetra.android.synclog.remind_close_processing";
        public static final String AUTO_CLOSE_PROCESSING = "com.tormetra.android.synclog.auto_close_processing";
        public static final String AUTO_CLOSE_PROCESSING_TIME = "com.tormetra.android.synclog.auto_close_processing_time";
        public static final String AUTO_CLOSE_PROCESSING_IDS_EXTRA = "com.tormetra.android.synclog.auto_close_processing_ids";
    }

    public static final class SimpleProcessingEvents {
        public static final long REMIND_CLOSE = 1;
    }

    /**
     * Entry types are longs 1 to 4 and are numbered differently from the UNIT ids, where piece is
     * 4 and kg is 3, so one cannot stand in for the other.
     */
    public static final class SimpleProtocolEntryTypes {
        public static final long TIMERECORD_START = 1;
        public static final long TIMERECORD_END = 2;
        public static final long AMOUNT_PIECE = 3;
        public static final long AMOUNT_WEIGHT = 4;
    }

    public static final class SimpleStatisticTypes {
        public static final String TIMERECORD = "TIMERECORD";
        public static final String AMOUNT_PIECE_CNT = "AMOUNT_PIECE_CNT";
        public static final String AMOUNT_WEIGHT_CNT = "AMOUNT_WEIGHT_CNT";
        public static final String AMOUNT_WEIGHT = "AMOUNT_WEIGHT";
    }

    public static final class SimpleStatisticAttributes {
        public static final String PRESENT = "present";
        public static final String NOT_PRESENT = "not_present";
        public static final String SUM = "sum";
    }

    /**
     * Each definition pairs a numeric id with field names. The two-argument form keeps "id" as the
     * object id field, and the three-argument form names it explicitly. Ids repeat across entries:
     * 1 is used by STOCKTYPE_DESCRIPTION, SIMPLESTOCKTYPE_DESCRIPTION and
     * SIMPLESTOCKTRANSFER_STOCKTYPEDESCRIPTION, which differ only in their field names.
     */
    public static final class LANGRESOURCE {
        public static final LangResourceDefinition STOCKTYPE_DESCRIPTION = new LangResourceDefinition(1, "description");
        public static final LangResourceDefinition PROCESSINGTYPE_DESCRIPTION = new LangResourceDefinition(2, "description");
        public static final LangResourceDefinition CROP_DESCRIPTION = new LangResourceDefinition(3, "description");
        public static final LangResourceDefinition VARIETY_DESCRIPTION = new LangResourceDefinition(4, "description");
        public static final LangResourceDefinition UNIT_DESCRIPTION = new LangResourceDefinition(5, "description");
        public static final LangResourceDefinition ACTIVITY_DESCRIPTION = new LangResourceDefinition(6, "description");
        public static final LangResourceDefinition LOCATIONTPYE_DESCRIPTION = new LangResourceDefinition(7, "description");
        public static final LangResourceDefinition RATINGREASON_DESCRIPTION = new LangResourceDefinition(8, "description");
        public static final LangResourceDefinition PROCESSINGTYPEGROUP_DESCRIPTION = new LangResourceDefinition(9, "description");

        /**
         * The SIMPLE entries reuse ids 1, 3 and 7 from above and differ by field names. For
         * example, SIMPLEPLANTING_CROPDESCRIPTION reads crop_id and crop_description, where
         * CROP_DESCRIPTION reads id and description.
         */
        public static final LangResourceDefinition SIMPLESTOCKTYPE_DESCRIPTION = new LangResourceDefinition(1, "stocktype_id", "description");
        public static final LangResourceDefinition SIMPLECROP_DESCRIPTION = new LangResourceDefinition(3, "crop_id", "description");
        public static final LangResourceDefinition SIMPLEPLANTING_CROPDESCRIPTION = new LangResourceDefinition(3, "crop_id", "crop_description");
        public static final LangResourceDefinition SIMPLESTOCKTRANSFER_STOCKTYPEDESCRIPTION = new LangResourceDefinition(1, "stocktype_id", "stocktype_description");
        public static final LangResourceDefinition SIMPLELOCATIONTYPE_DESCRIPTION = new LangResourceDefinition(7, "locationtype_id", "description");
    }

    public static final class ACTIVITY {
        public static final long WITIME_ID = 5;
        public static final String WITIME_NAME = "witime";
    }

    public static final class UNIT {
        public static final long PIECE_ID = 4;
        public static final long KG_ID = 3;
    }

    public static final class STOCKUSETYPE {
        public static final long INFLOW_ID = 1;
    }

    /**
     * These status ids and the PROTOCOLEVENTTYPE ids are separate numberings. Location change is 1
     * here but 3 there, and start by first amount scan is 2 here but 4 there, while the combined
     * case is 5 in both.
     */
    public static final class TIMERECORDSTATUSTYPE {
        public static final long LOCATION_CHANGE_ID = 1;
        public static final long START_BY_FIRST_AMOUNT_SCAN_ID = 2;
        public static final long END_BY_LAST_AMOUNT_SCAN_ID = 3;
        public static final long EDITED_MANUALLY = 4;
        public static final long LOCATION_CHANGE_AND_START_BY_FIRST_AMOUNT_SCAN_ID = 5;
    }

    public static final class PROCESSINGENDTYPE {
        public static final long NOW_ID = 1;
        public static final long LASTBOX_ID = 2;
        public static final long AUTO_ID = 3;
    }

    public static final String WEIGHT_KG_SUFFIX = "kg";

    /**
     * Read as a java.text.DecimalFormat pattern, this gives exactly three decimals and at least
     * one integer digit, so 1.5 becomes "1.500" and 0.25 becomes "0.250". The kg suffix is a
     * separate string.
     */
    public static final String WEIGHT_FORMAT_PATTERN = "0.000";

    public static final class PROTOCOLEVENTTYPE {
        public static final long PROCESSING_SHOULD_BE_LINKED_TO_PICKING_ID = 1;
        public static final long PROCESSING_IS_LINKED_TO_PICKING_ID = 2;
        public static final long TIMERECORD_LOCATION_CHANGE_ID = 3;
        public static final long TIMERECORD_START_BY_FIRST_AMOUNT_SCAN_ID = 4;
        public static final long TIMERECORD_LOCATION_CHANGE_AND_START_BY_FIRST_AMOUNT_SCAN_ID = 5;
        public static final long LOGIN = 6;
        public static final long LOGOUT = 7;
        public static final long DRIVE_BEGIN = 8;
    }

    /**
     * Zero is a real state, NOT_LINKED, so a long field left at its default value reads as not
     * linked.
     */
    public static final class PICKINGSTATE {
        public static final long NOT_LINKED = 0;
        public static final long SHOULD_BE_LINKED = 1;
        public static final long IS_LINKED = 2;
        public static final long IGNORED = 3;
    }

    public static final class PROCESSINGTYPE {
        public static final long HARVEST_ID = 1;
        public static final long OTHER_ID = 2;
        public static final long SALE_ID = 4;
    }

    public static final class JOBTYPE {
        public static final long DRIVER_ID = 1;
    }

    /**
     * Each total length is the sum of its parts. Location and person codes are one prefix
     * character plus six id characters, 1 + 6 = 7. Stock codes are 1 + 6 + 6 + 1 = 14. Rating
     * codes are 1 + 6 + 1 = 8 with one sign character. Six digits in radix 62 cover 62^6 =
     * 56,800,235,584 values.
     */
    public static final class BARCODE {

        public static final int LOCATIONCODE_LOCATION_ID_ARITY = 6;
        public static final int LOCATIONCODE_LOCATION_ID_RADIX = 62;
        public static final int LOCATIONCODE_ARITY = 7;

        public static final int PERSONCODE_PERSON_ID_ARITY = 6;
        public static final int PERSONCODE_PERSON_ID_RADIX = 62;
        public static final int PERSONCODE_ARITY = 7;

        public static final int STOCKCODE_PERSON_ID_ARITY = 6;
        public static final int STOCKCODE_PERSON_ID_RADIX = 62;
        public static final int STOCKCODE_TICKET_ID_ARITY = 6;
        public static final int STOCKCODE_YEAR_ARITY = 1;
        public static final int STOCKCODE_ARITY = 14;

        public static final int RATINGREASON_ID_ARITY = 6;
        public static final int RATINGCODE_ARITY = 8;
        public static final int RATINGCODE_RATINGREASON_ID_RADIX = 62;
        public static final String LOCATIONCODE_PREFIX = "L";
        public static final String PERSONCODE_PREFIX = "P";
        public static final String STOCKCODE_PREFIX = "K";
        public static final String RATINGCODE_PREFIX = "B";
        /**
         * The rating signs are single chars, and the neutral sign is the digit '0', not a letter.
         */
        public static final char RATING_POSITIVE_SIGN = 'P';
        public static final char RATING_NEGATIVE_SIGN = 'N';
        public static final char RATING_NEUTRAL_SIGN = '0';
    }

    /**
     * ALL is 0, so an int scope left at its default value equals ALL.
     */
    public static final class TimerecordScope {
        public static final int ALL = 0;
        public static final int PROCESSING = 1;
        public static final int LOCATION_OF_PROCESSING = 2;
    }

    public static final class STOCK_WARNING_SETTING {
        public static final int NO_WARNING = 0;
        public static final int WARNING = 1;
        public static final int ERROR = 2;
    }


    /**
     * Option definition ids and option values are mixed here, and the values differ in type.
     * Technique and location choices are the strings "1" to "3", cash counting choices are longs 0
     * to 2, and voucher and wallet choices are ints 1 to 3. Compare each value against a constant
     * of the matching type.
     */
    public static final class SETTING {


        public final static long TECHNIQUE_TIME_OPTIONDEFINITION_ID = 7;
        public final static String TECHNIQUE_CHOICE_CHIP_VALUE = "1";
        public final static String TECHNIQUE_CHOICE_BARCODE_VALUE = "2";
        public final static String TECHNIQUE_CHOICE_CHIP_OR_BARCODE_VALUE = "3";



        public final static long TECHNIQUE_STOCK_OPTIONDEFINITION_ID = 8;

        public final static long SYNC_WARN_ORANGE_OPTIONDEFINITION_ID = 10;

        /**
         * 10 * 60 is 600, and the red default of 20 * 60 = 1200 is twice this.
         */
        public final static long SYNC_WARN_ORANGE_DEFAULT_VALUE = 10 * 60;

        public final static long SYNC_WARN_RED_OPTIONDEFINITION_ID = 11;

        public final static long SYNC_WARN_RED_DEFAULT_VALUE = 20 * 60;

        public final static long AUTO_CLOSE_PROCESSING_OPTIONDEFINITION_ID = 12;

        public final static boolean AUTO_CLOSE_PROCESSING_DEFAULT_VALUE = false;

        public final static long AUTO_CLOSE_PROCESSING_TIME_OPTIONDEFINITION_ID = 13;

        /**
         * The product 82,800,000 is computed in int arithmetic and stays below Integer.MAX_VALUE
         * (2,147,483,647) before widening to long. A larger product would overflow unless one
         * operand were a long literal such as 1000L.
         */
        public final static long AUTO_CLOSE_PROCESSING_TIME_DEFAULT_VALUE = 23 * 60 * 60 * 1000; //23 hours in milliseconds

        public final static long AUTO_CLOSE_PROCESSING_MIN_HOURS_OPTIONDEFINITION_ID = 14;

        /**
         * This default is a double, unlike the other numeric defaults here, so fractional hours
         * such as 0.5 are representable.
         */
        public final static double AUTO_CLOSE_PROCESSING_MIN_HOURS_DEFAULT_VALUE = 0;

        public final static long REMIND_CLOSE_PROCESSING_OPTIONDEFINITION_ID = 17;

        public final static boolean REMIND_CLOSE_PROCESSING_DEFAUT_VALUE = true;

        public final static long REMIND_CLOSE_PROCESSING_TIME_OPTIONDEFINITION_ID = 18;

        public final static long REMIND_CLOSE_PROCESSING_TIME_DEFAULT_VALUE = 0;

        public final static long PRODUCTVIEW_CASHPOINT_ID = 19;

        public final static long PRODUCTVIEW_CASHPOINT_PREORDER_ID = 20;

        public final static long WITIME_LOCATIONCHOICE_OPTIONDEFINITION_ID = 15; //see LOCATION_CHOICE_XY_VALUE

        public final static long WITIME_PROCESSINGTYPE_CHANGE_OPTIONDEFINITION_ID = 16;

        public final static String LOCATION_CHOICE_MANUAL_VALUE = "1";
        public final static String LOCATION_CHOICE_SCAN_VALUE = "2";
        public final static String LOCATION_CHOICE_MANUAL_OR_SCAN_VALUE = "3";

        public final static long USER_ID_FOR_X_OR_Z_BON_AUTHENTICATION = 33;
        public final static long PRINT_Z_BON_AUTOMATICALLY_AFTER_DAILY_CLOSEING = 34;
        public final static long RECEIPTLAYOUT = 35;
        public final static long BARCODE_KEEP_DAYS_OPTIONDEFINITION_ID = 36;
        public final static long BARCODE_KEEP_DAYS_DEFAULT_VALUE = 7;
        public final static long SELL_WARN_SUM = 37;
        public final static long CANCELLATION_USER_PASSWORD = 38;
        public final static long CASHDESKCOUNTING_CONFIGURATION = 39;
        public final static long CASHDESKCOUNTING_AT_SHIFTCHANGE = 40;


        /**
         * Cash counting choices start at 0 for no counting, while voucher and wallet choices start
         * at 1 for none.
         */
        public final static long CASH_COUNTING_CHOICE_NO_COUNTING = 0;
        public final static long CASH_COUNTING_CHOICE_FULL_COUNTING = 1;
        public final static long CASH_COUNTING_CHOICE_PARTIAL_COUNTING = 2;

        public final static long INVENTORY_REQUEST_ON_SHIFT_CHANGE = 25;

        public final static long DAYS_TO_DISPLAY_IN_PRODUCTORDER_HISTORY = 27;
        public static final long SYNC_TIME_WIPOS = 28;
        public final static long SHOW_ZBON_IN_APP= 29;

        public static final long CAPTURE_EXCHANGE_MONEY = 30;
        public static final long CREATE_TRANSFERS_ON_CLIENT = 31;

        public static final int VOUCHER_CODE_NONE = 1;
        public static final int VOUCHER_CODE_OPTIONAL = 2;
        public static final int VOUCHER_CODE_MANDATORY = 3;

        /**
         * This is the only option definition id declared as int rather than long. Its choice
         * values 1 to 3 mirror the voucher code numbering.
         */
        public static final int WALLET_NUMBER_OPTIONDEFINITION_ID = 53;
        public static final int WALLET_NUMBER_NONE = 1;
        public static final int WALLET_NUMBER_OPTIONAL = 2;
        public static final int WALLET_NUMBER_MANDATORY = 3;


        public final static long ENDING_TRANSFER_NEEDED_ID = 21;
        public final static long BOOTH_TEARDOWN_TIME = 22;
        public static final long SHOW_BUY_ON_DELIVERYNOTE = 23;
        public static final long SHOW_ORDER_INVENTORY = 24;
    }

}

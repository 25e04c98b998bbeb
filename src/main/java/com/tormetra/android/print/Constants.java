/*
 * Defines the integer codes for supported printers and connection modes, the device identifiers
 * used to detect hardware, and the preference keys under which the chosen printer and mode are
 * stored.
 */
package com.tormetra.android.print;

public final class Constants {

	public final class Printer {
		/**
		 * Zero means nothing is selected, and it is also the default read back when no preference
		 * has been saved yet.
		 */
		public static final int NONE = 0;
		public static final int ZQ110 = 1;
		public static final int ANYPOS30 = 2;
		public static final int SUNMI = 3;
		public static final int SEWOO = 4;
		public static final int ZEBRA = 5;

		public static final String SUNMI_BRAND_NAME = "SUNMI";
		public static final String ANYPOS_DEVICE_NAME = "anzhen4_mrd8";
	}

	public final class Mode {
		public static final int NONE = 0;
		public static final int BLUETOOTH = 1;
		public static final int USB = 2;
	}

	public final class Preference {
		public static final String PRINTER = "pref_pos_print_printer";
		public static final String MODE = "pref_pos_print_mode";
	}
}

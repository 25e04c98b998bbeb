/*
 * Stores the chosen printer and connection mode as integers in the default shared preferences and
 * sends each print request to the helper singleton for that printer. Each print method gets its
 * helper through getHelper, connects using the stored mode, and prints inside the onConnected
 * callback. A PrintException raised there is only logged, so callers never see it. Setup problems,
 * such as no printer or a ZQ110 with no mode, are thrown before any connection is made. The LCD
 * methods skip the stored settings and use the Sunmi helper only when the device brand matches.
 */
package com.tormetra.android.print;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.print.exception.ModeNotSetException;
import com.tormetra.android.print.exception.ModeUnsupportedException;
import com.tormetra.android.print.exception.PrintException;
import com.tormetra.android.print.exception.PrinterNotSetException;
import com.tormetra.android.print.exception.PrinterUnsupportedException;
import com.tormetra.android.print.pojo.PaymentProviderReceiptPrint;
import com.tormetra.android.print.pojo.ReceiptPrint;
import com.tormetra.android.print.pojo.SelfpickerPrint;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.android.print.sewoo.SewooHelper;
import com.tormetra.android.print.sunmi.SunmiHelper;
import com.tormetra.android.print.zebra.ZebraHelper;
import com.tormetra.android.print.zq.ZQ110Helper;

import java.util.List;

public final class PrintUtils {

	private final static String LOGTAG = PrintUtils.class.getName();

	/**
	 * Returns the stored printer code, or Constants.Printer.NONE (0) if none has been saved.
	 */
	public static synchronized int getActivePrinter(Context context) {
		SharedPreferences preferences = getPreferences(context);
		return preferences.getInt(Constants.Preference.PRINTER,
				Constants.Printer.NONE);
	}

	/**
	 * Returns the stored mode code, or Constants.Mode.NONE (0) if none has been saved.
	 */
	public static synchronized int getActiveMode(Context context) {
		SharedPreferences preferences = getPreferences(context);
		return preferences.getInt(Constants.Preference.MODE,
				Constants.Mode.NONE);
	}

	/**
	 * Only the five known printer codes are saved. Any other value, including NONE, throws, so
	 * this method cannot reset the stored printer to 0. ANYPOS30 is accepted and saved here, but
	 * getHelper later rejects it.
	 */
	public static synchronized void setActivePrinter(Context context, int printer)
			throws PrinterUnsupportedException {
		switch(printer) {
			case Constants.Printer.ZQ110:
				setPreference(context, Constants.Preference.PRINTER, printer);
				break;
			case Constants.Printer.ANYPOS30:
				setPreference(context, Constants.Preference.PRINTER, printer);
				break;
			case Constants.Printer.SUNMI:
				setPreference(context, Constants.Preference.PRINTER, printer);
				break;
			case Constants.Printer.SEWOO:
				setPreference(context, Constants.Preference.PRINTER, printer);
				break;
			case Constants.Printer.ZEBRA:
				setPreference(context, Constants.Preference.PRINTER, printer);
				break;
			default:
				throw new PrinterUnsupportedException();
		}
	}

	/**
	 * Only BLUETOOTH and USB are accepted. NONE or an unknown code throws and leaves the previous
	 * mode in place.
	 */
	public static synchronized void setActiveMode(Context context, int mode) throws ModeUnsupportedException {
		switch(mode) {
			case Constants.Mode.BLUETOOTH:
				setPreference(context, Constants.Preference.MODE, mode);
				break;
			case Constants.Mode.USB:
				setPreference(context, Constants.Preference.MODE, mode);
				break;
			default:
				throw new ModeUnsupportedException();
		}
	}

	/**
	 * The argument named printer is really the preference key, either PRINTER or MODE. commit
	 * writes synchronously, so the value is saved before the setter returns.
	 */
	private static synchronized void setPreference(Context context, String printer, int value) {
		SharedPreferences preferences = getPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(printer, value);
		editor.commit();
	}

	private static synchronized SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The checks run in order. An unset printer throws PrinterNotSetException, and a ZQ110 with no
	 * mode throws ModeNotSetException. Other printers pass even when the mode is NONE: for
	 * example, SUNMI with mode 0 returns SunmiHelper, and connect then receives 0.
	 */
	private static synchronized PrinterHelper getHelper(Context context) throws PrinterNotSetException, ModeNotSetException {
		final int printer = getActivePrinter(context);
		if (printer == Constants.Printer.NONE) {
			throw new PrinterNotSetException();
		}

		final int mode = getActiveMode(context);
		if ((printer == Constants.Printer.ZQ110) && (mode == Constants.Mode.NONE)) {
			throw new ModeNotSetException();
		}

		// ANYPOS30 has no helper and is treated as not set
		switch(printer) {
			case Constants.Printer.ZQ110:
				return ZQ110Helper.getInstance();
			case Constants.Printer.SUNMI:
				return SunmiHelper.getInstance();
			case Constants.Printer.SEWOO:
				return SewooHelper.getInstance();
			case Constants.Printer.ZEBRA:
				return ZebraHelper.getInstance();
			// Besides ANYPOS30, any unrecognised stored code, for example one written to
			// preferences directly, also ends up here.
			default:
				throw new PrinterNotSetException();
		}
	}

	/**
	 * Setup errors reach the caller as exceptions, but the print itself runs in onConnected, where
	 * a failure is only logged.
	 */
	public static synchronized void printReceipt(Context context, final ReceiptPrint receiptPrint)
			throws PrinterNotSetException, ModeNotSetException {
		PrinterHelper helper = PrintUtils.getHelper(context);
		// The mode is read from preferences again here rather than reused from getHelper. The
		// listener's helper parameter shadows the local variable.
		helper.connect(context, getActiveMode(context), new PrinterHelper.Listener() {
			@Override
			public void onConnected(PrinterHelper helper) {
				try {
					helper.printReceipt(receiptPrint);
				} catch (PrintException e) {
					WiLog.e(LOGTAG, "printReceipt", e);
				}
			}

			// Nothing needs to happen on disconnection. Every request method below uses the same
			// empty handler.
			@Override
			public void onDisconnected(PrinterHelper helper) {

			}
		});
	}

	/**
	 * Passes the whole list to the helper in a single call on one connection.
	 */
	public static synchronized void printSelfpicker(Context context, final List<SelfpickerPrint> selfpickerPrint)
			throws PrinterNotSetException, ModeNotSetException {
		PrinterHelper helper = PrintUtils.getHelper(context);
		helper.connect(context, getActiveMode(context), new PrinterHelper.Listener() {
			@Override
			public void onConnected(PrinterHelper helper) {
				try {
					helper.printSelfpicker(selfpickerPrint);
				} catch (PrintException e) {
					WiLog.e(LOGTAG, "printSelfpicker", e);
				}
			}

			@Override
			public void onDisconnected(PrinterHelper helper) {

			}
		});
	}

	/**
	 * Single-item variant. It opens its own connection for just this one entry.
	 */
	public static synchronized void printSelfpicker(Context context, final SelfpickerPrint selfpickerPrint)
			throws PrinterNotSetException, ModeNotSetException {
		PrinterHelper helper = PrintUtils.getHelper(context);
		helper.connect(context, getActiveMode(context), new PrinterHelper.Listener() {
			@Override
			public void onConnected(PrinterHelper helper) {
				try {
					helper.printSelfpicker(selfpickerPrint);
				} catch (PrintException e) {
					WiLog.e(LOGTAG, "printSelfpicker", e);
				}
			}

			@Override
			public void onDisconnected(PrinterHelper helper) {

			}
		});
	}

	/**
	 * Goes through the same connect path as the print calls but gives the helper no data.
	 */
	public static synchronized void finishPrintSelfpickers(Context context)
			throws PrinterNotSetException, ModeNotSetException {
		PrinterHelper helper = PrintUtils.getHelper(context);
		helper.connect(context, getActiveMode(context), new PrinterHelper.Listener() {
			@Override
			public void onConnected(PrinterHelper helper) {
				try {
					helper.finishPrintSelfpickers();
				} catch (PrintException e) {
					WiLog.e(LOGTAG, "finishPrintSelfpickers", e);
				}
			}

			@Override
			public void onDisconnected(PrinterHelper helper) {

			}
		});
	}

	/**
	 * Follows the same sequence as printReceipt: resolve the helper, connect with the stored mode,
	 * print on connect, and log any PrintException.
	 */
	public static synchronized void printZbon(Context context, final ZbonPrint zbonPrint)
			throws PrinterNotSetException, ModeNotSetException {
		PrinterHelper helper = PrintUtils.getHelper(context);
		helper.connect(context, getActiveMode(context), new PrinterHelper.Listener() {
			@Override
			public void onConnected(PrinterHelper helper) {
				try {
					helper.printZbon(zbonPrint);
				} catch (PrintException e) {
					WiLog.e(LOGTAG, "printZbon", e);
				}
			}

			@Override
			public void onDisconnected(PrinterHelper helper) {

			}
		});
	}

	/**
	 * Same pattern again, this time handing the payment provider receipt to the helper.
	 */
	public static synchronized void printPaymentProviderReceipt(Context context, final PaymentProviderReceiptPrint paymentProviderReceiptPrint)
			throws PrinterNotSetException, ModeNotSetException {
		PrinterHelper helper = PrintUtils.getHelper(context);
		helper.connect(context, getActiveMode(context), new PrinterHelper.Listener() {
			@Override
			public void onConnected(PrinterHelper helper) {
				try {
					helper.printPaymentProviderReceipt(paymentProviderReceiptPrint);
				} catch (PrintException e) {
					WiLog.e(LOGTAG, "printPaymentProviderReceipt", e);
				}
			}

			@Override
			public void onDisconnected(PrinterHelper helper) {

			}
		});
	}

	/**
	 * Makes an exact, case-sensitive comparison of Build.DEVICE with ANYPOS_DEVICE_NAME.
	 */
	public static synchronized boolean isAnyposDevice() {
		return Build.DEVICE.equals(Constants.Printer.ANYPOS_DEVICE_NAME);
	}

	/**
	 * Compares the brand without regard to case and logs Build.BRAND on every call.
	 */
	public static synchronized boolean isSunmiDevice() {
		WiLog.d(LOGTAG, "isSunmiDevice: Build.BRAND = " + Build.BRAND);
		return Build.BRAND.equalsIgnoreCase(Constants.Printer.SUNMI_BRAND_NAME);
	}

	/**
	 * Does nothing on non-Sunmi devices and ignores the stored printer and mode, connecting
	 * SunmiHelper with mode 0. It catches any Exception, not only PrintException, and logs it.
	 */
	public static synchronized void displayLCDText(final Context context, final String text) {
		if (isSunmiDevice()) {
			PrinterHelper helper = SunmiHelper.getInstance();
			helper.connect(context, 0, new PrinterHelper.Listener() {
				@Override
				public void onConnected(PrinterHelper helper) {
					try {
						((SunmiHelper) helper).displayLCDText(text);
					} catch (Exception e) {
						WiLog.e(LOGTAG, "displayLCDText", e);
					}
				}

				@Override
				public void onDisconnected(PrinterHelper helper) {

				}
			});
		}
	}

	/**
	 * Two-line variant that sends a top and a bottom string through the same Sunmi-only path.
	 */
	public static synchronized void displayLCDText(final Context context, final String topText, final String bottomText) {
		if (isSunmiDevice()) {
			PrinterHelper helper = SunmiHelper.getInstance();
			helper.connect(context, 0, new PrinterHelper.Listener() {
				@Override
				public void onConnected(PrinterHelper helper) {
					try {
						((SunmiHelper) helper).displayLCDText(topText, bottomText);
					} catch (Exception e) {
						WiLog.e(LOGTAG, "displayLCDText", e);
					}
				}

				@Override
				public void onDisconnected(PrinterHelper helper) {

				}
			});
		}
	}
}

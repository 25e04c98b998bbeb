package com.tormetra.android.log;

import android.util.Log;

/**
 * Project-wide logging facade over android.util.Log. A null message is logged as an empty string.
 */
public final class WiLog {

    private static final String LOGTAG = WiLog.class.getName();

    private WiLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, nonNull(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, nonNull(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, nonNull(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, nonNull(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, nonNull(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, nonNull(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, nonNull(msg), tr);
    }

    /**
     * The flag marks errors the caller wants reported beyond the log. The log is the only sink
     * here, so such errors are logged like any other, with a "[report]" prefix.
     */
    public static void e(String tag, String msg, Throwable tr, boolean report) {
        Log.e(tag, report ? "[report] " + nonNull(msg) : nonNull(msg), tr);
    }

    /**
     * Logs the throwable under this class's tag, with its message as the log message.
     */
    public static void e(Throwable tr) {
        e(LOGTAG, tr != null ? tr.getMessage() : null, tr);
    }

    public static void e(Throwable tr, boolean report) {
        e(LOGTAG, tr != null ? tr.getMessage() : null, tr, report);
    }

    private static String nonNull(String msg) {
        return msg != null ? msg : "";
    }

}

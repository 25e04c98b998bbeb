package com.tormetra.android.log;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Log of the user's actions (buttons, list items, dialog buttons), one line per action under its
 * own tag. The log level is that of android.util.Log (4 = INFO).
 */
public final class WiActionLogger {

    public static final String LOGTAG = "WiActionLogger";

    private WiActionLogger() {
    }

    public static void logBtnClick(int loglevel, View view, String action) {
        log(loglevel, action + ": " + describe(view));
    }

    public static void logListItemClick(int loglevel, View view, String action, int position) {
        log(loglevel, action + ": " + describe(view) + " (position " + position + ")");
    }

    public static void logDialogBtnClick(int loglevel, int whichButton, String action) {
        log(loglevel, action + ": dialog button " + whichButton);
    }

    private static void log(int loglevel, String msg) {
        Log.println(loglevel, LOGTAG, msg);
    }

    /**
     * The id's resource name and, for a text view, its text.
     */
    private static String describe(View view) {
        if (view == null) {
            return "-";
        }
        StringBuilder b = new StringBuilder();
        if (view.getId() != View.NO_ID) {
            try {
                b.append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                b.append(view.getId());
            }
        } else {
            b.append(view.getClass().getSimpleName());
        }
        if (view instanceof TextView) {
            b.append(" \"").append(((TextView) view).getText()).append("\"");
        }
        return b.toString();
    }
}

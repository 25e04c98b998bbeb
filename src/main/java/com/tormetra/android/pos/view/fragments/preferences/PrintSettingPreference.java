package com.tormetra.android.pos.view.fragments.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.print.Constants;
import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.print.exception.ModeUnsupportedException;
import com.tormetra.android.print.exception.PrinterUnsupportedException;

/**
 * The receipt printer (key pref_pos_print_printer) or its connection (pref_pos_print_mode) in the
 * settings: the choice is kept by PrintUtils, which stores it as an int under the same key, so this
 * entry stores no String of its own.
 */
public class PrintSettingPreference extends ListPreference {

    private static final String LOGTAG = PrintSettingPreference.class.getName();

    public PrintSettingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSummaryProvider(preference -> getEntry() != null ? getEntry() : "Nicht eingestellt");
    }

    private boolean isPrinter() {
        return Constants.Preference.PRINTER.equals(getKey());
    }

    @Override
    protected boolean persistString(String value) {
        try {
            if (isPrinter()) {
                PrintUtils.setActivePrinter(getContext(), Integer.parseInt(value));
            } else {
                PrintUtils.setActiveMode(getContext(), Integer.parseInt(value));
            }
            return true;
        } catch (PrinterUnsupportedException | ModeUnsupportedException | NumberFormatException e) {
            WiLog.e(LOGTAG, "persistString: " + getKey() + " " + value, e);
            return false;
        }
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        return String.valueOf(isPrinter() ? PrintUtils.getActivePrinter(getContext()) : PrintUtils.getActiveMode(getContext()));
    }
}

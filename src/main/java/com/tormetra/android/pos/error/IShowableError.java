package com.tormetra.android.pos.error;

import android.app.Activity;

/**
 * An error a view model hands to its screen, which shows it as an info dialog.
 */
public interface IShowableError {

    /**
     * onConfirm (may be null) runs when the dialog is confirmed.
     */
    void show(Activity activity, Runnable onConfirm);
}

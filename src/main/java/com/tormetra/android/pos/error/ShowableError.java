/*
 * Shows a fixed caption and message as an info dialog, passing the confirm action through to
 * Dialog.info.
 */
package com.tormetra.android.pos.error;

import android.app.Activity;

import com.tormetra.android.common.gui.Dialog;

/**
 * An error with its caption and message as text.
 */
public class ShowableError implements IShowableError {

    private final String caption;
    private final String message;

    public ShowableError(String caption, String message) {
        this.caption = caption;
        this.message = message;
    }

    @Override
    public void show(Activity activity, Runnable onConfirm) {
        // The texts are used as given, so a caller supplies them already translated.
        Dialog.info(activity, caption, message, onConfirm);
    }
}

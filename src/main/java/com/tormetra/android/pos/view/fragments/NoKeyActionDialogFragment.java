package com.tormetra.android.pos.view.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Fragments that have this class in their extension list are not reacting on key strokes. There is
 * no back button possible to go back to parent fragment - it has to be pressed.
 */
public abstract class NoKeyActionDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Returning true marks every key event as consumed, so back and hardware keys never reach
        // the dialog's default handling.
        dialog.setOnKeyListener((dialoginterface, keyCode, event) -> true);
        return dialog;
    }
}

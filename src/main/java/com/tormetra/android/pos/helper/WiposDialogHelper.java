/*
 * Shows the one help dialog the screens share: showInfoDialog stores the topic in the fragment's
 * arguments and shows InfoDialogFragment under a fixed tag. The fragment reads the topic back when
 * it builds its dialog.
 */
package com.tormetra.android.pos.helper;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialogs the screens share.
 */
public final class WiposDialogHelper {

    /**
     * Tag the help dialog is added under, so a fragment manager can find it again by this name.
     */
    public static final String INFO_DIALOG_TAG = "wipos_info_dialog";

    private WiposDialogHelper() {
    }

    /**
     * The help of the screen on the topic; without a topic the general help.
     */
    public static void showInfoDialog(FragmentManager fragmentManager, String topic) {
        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle args = new Bundle();
        // The topic goes into the arguments rather than into a field because the framework keeps
        // arguments when it recreates the fragment. A null topic is stored as null.
        args.putString("topic", topic);
        dialog.setArguments(args);
        dialog.show(fragmentManager, INFO_DIALOG_TAG);
    }

    public static class InfoDialogFragment extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Only the title depends on the topic. A null topic gives "Hilfe", any other gives
            // "Hilfe: " plus the topic, and the message is the same for every topic.
            String topic = getArguments() == null ? null : getArguments().getString("topic");
            return new AlertDialog.Builder(requireContext())
                    .setTitle(topic != null ? "Hilfe: " + topic : "Hilfe")
                    .setMessage("Führen Sie die Schritte von oben nach unten aus. Ein erledigter Schritt wird grün, "
                            + "ein nicht benötigter ausgeblendet. Zum Schluss schließt \"Tagesabschluss abschließen\" "
                            + "das Kassenbuch, druckt den Z-Bon und meldet Sie ab.")
                    .setPositiveButton("OK", null)
                    .create();
        }
    }
}

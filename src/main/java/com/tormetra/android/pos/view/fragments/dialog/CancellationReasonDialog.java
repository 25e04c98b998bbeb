/*
 * Presents the reasons supplied by the hosting activity in a spinner, alongside a free-text note,
 * and checks both before handing them back to that activity. The finish button's click handler is
 * replaced once the dialog is shown, so an input that fails the check keeps the dialog open.
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.adapter.CancellationreasonAdapter;
import com.tormetra.base.pojo.Cancellationreason;

import java.util.List;

/**
 * Asks for the reason of a cancellation (and a note where the reason needs one); OK hands both to
 * the activity, which finishes the cancellation.
 */
public class CancellationReasonDialog extends DialogFragment {

    public static final String FRAGTAG = CancellationReasonDialog.class.getName();

    public interface CancellationReasonDialogListener {
        List<Cancellationreason> getCancellationreasons();

        void onCancellationReasonSelected(Cancellationreason cancellationreason, String note);
    }

    public static CancellationReasonDialog newInstance() {
        return new CancellationReasonDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity must implement the listener, because it both supplies the reasons and
        // receives the result; the cast fails otherwise.
        final CancellationReasonDialogListener listener = (CancellationReasonDialogListener) requireActivity();
        View view = getLayoutInflater().inflate(R.layout.dialog_cancellation_reason, null);
        final Spinner spinner = view.findViewById(R.id.spinner_cancellationreasons);
        final EditText note = view.findViewById(R.id.cancellation_reason_note);
        spinner.setAdapter(new CancellationreasonAdapter(requireContext(), R.layout.cancellationreason_item,
                listener.getCancellationreasons()));
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.cancellation_reason_title)
                .setView(view)
                .setPositiveButton(R.string.cancellation_finish, null)
                .setNegativeButton(R.string.cancellation_abort, null)
                .create();
        // The buttons exist only after show, and a listener set through the builder would always
        // dismiss. Replacing the handler here lets the dialog stay open on invalid input.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            Cancellationreason reason = (Cancellationreason) spinner.getSelectedItem();
            String text = note.getText().toString().trim();
            // With no selected reason, for example an empty list, a toast appears. A reason that
            // needs a note but has blank text marks the note field. Only when neither applies does
            // the result go out.
            if (reason == null) {
                Toast.makeText(requireContext(), R.string.cancellation_no_reason, Toast.LENGTH_LONG).show();
            } else if (reason.isNoterequired() && text.isEmpty()) {
                note.setError(getString(R.string.cancellation_note_required));
            } else {
                dialog.dismiss();
                // The note is trimmed, and blank text becomes null; for example, "  " is sent as
                // null and " late " as "late".
                listener.onCancellationReasonSelected(reason, text.isEmpty() ? null : text);
            }
        }));
        return dialog;
    }
}

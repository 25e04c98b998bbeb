/*
 * Shows a yes/no dialog asking whether the previous purchase should be completed, then reports the
 * answer to the host. The host context must implement NewBasketCheckFragmentListener. newInstance
 * stores an id in the arguments. onAttach binds the listener. onCreateDialog builds the dialog
 * and, once it is shown, wires both buttons. Each button passes its answer and the stored id to
 * the listener, then dismisses the dialog.
 */
package com.tormetra.android.pos.view.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.tormetra.android.view.OnSingleClickListener;

public class NewBasketCheckFragment extends NoKeyActionDialogFragment {

    public final static String FRAGTAG = NewBasketCheckFragment.class.getName();

    private NewBasketCheckFragmentListener mListener;

    /**
     * The id goes into the arguments Bundle rather than a field, so the framework restores it when
     * it re-creates the fragment.
     */
    public static NewBasketCheckFragment newInstance(long pvgiId) {
        Bundle args = new Bundle();
        args.putLong("pvgiId", pvgiId);
        NewBasketCheckFragment fragment = new NewBasketCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast makes a host that lacks the interface fail as soon as it attaches, instead
            // of at the first button press.
            mListener = (NewBasketCheckFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement NewBasketCheckFragment");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Möchten Sie den vorherigen Kauf abschließen?");

        long pvgiId = getArguments().getLong("pvgiId");

        // The null listeners only make AlertDialog create both buttons. The real handlers are
        // attached in the show listener below, because getButton returns the buttons only once the
        // dialog exists.
        builder.setPositiveButton("Ja", null);
        builder.setNegativeButton("Nein", null);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Together with the outside-touch setting above, this means back-press and outside taps
        // cannot close the dialog, so the user has to choose Ja or Nein.
        this.setCancelable(false);

        dialog.setOnShowListener(dialogInterface -> {

            Button okButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            Button cancelButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);

            // Replacing the button's click listener after show overrides AlertDialog's built-in
            // handling that closes the dialog on a click. Closing is done explicitly through
            // removeDialog after the listener has been told.
            okButton.setOnClickListener(new OnSingleClickListener(5000) {
                @Override
                public void onSingleClick(View v) {
                    // true means the previous purchase should be completed; pvgiId is the value
                    // passed to newInstance.
                    mListener.newBasketCheck(true, pvgiId);
                    removeDialog();
                }
            });

            cancelButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mListener.newBasketCheck(false, pvgiId);
                    removeDialog();
                }
            });
        });

        return dialog;
    }

    /**
     * getDialog can be null once the dialog is gone, so the check turns a late second call into a
     * no-op.
     */
    private void removeDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Implemented by the host context: completePrevious is true for Ja and false for Nein.
     */
    public interface NewBasketCheckFragmentListener {
        void newBasketCheck(boolean completePrevious, long pvgiId);
    }
}

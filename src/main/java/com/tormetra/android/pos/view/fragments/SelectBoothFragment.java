/*
 * Shows a dialog with a spinner of booths, and reports the OK press to the activity. The booths
 * come from the activity through SelectBoothFragmentListener.getDataset() and are copied into the
 * spinner's ArrayAdapter by refreshAdapter. The host may call refreshAdapter again to reload them.
 * OK does not read the spinner; it passes this dialog to onDialogPositivClick, and the host must
 * read the choice itself.
 */
package com.tormetra.android.pos.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.pojo.SelectBoothFragmentListItem;

import java.util.List;

/**
 * Dialog in which the user chooses the booth this till works for. The host activity supplies the
 * booths and takes the choice (SelectBoothFragmentListener); the dialog stays until the host
 * dismisses it.
 */
public class SelectBoothFragment extends DialogFragment {

    /**
     * The class name serves as the tag the host can use to find this dialog in its fragment
     * manager.
     */
    public static final String FRAGTAG = SelectBoothFragment.class.getName();

    public interface SelectBoothFragmentListener {
        void onDialogPositivClick(DialogFragment dialogFragment);

        List<SelectBoothFragmentListItem> getDataset();
    }

    private SelectBoothFragmentListener listener;
    private ArrayAdapter<SelectBoothFragmentListItem> adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context must be the activity implementing SelectBoothFragmentListener, or this cast
        // throws ClassCastException.
        listener = (SelectBoothFragmentListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With this set, neither the back key nor a touch outside closes the dialog.
        setCancelable(false);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_select_booth, null);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = view.findViewById(R.id.spinnerSelectBooth);
        spinner.setAdapter(adapter);
        // The adapter was created just above, so refreshAdapter's null check passes and the
        // spinner is filled on first creation.
        refreshAdapter();
        // The positive button gets a null listener here because AlertDialog dismisses itself after
        // its own click handling; the real handler is set once the dialog is shown, since
        // getButton has no button before that.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.select_booth_title)
                .setView(view)
                .setPositiveButton(R.string.select_booth_ok, null)
                .create();
        // the host decides whether the dialog closes
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> listener.onDialogPositivClick(this)));
        return dialog;
    }

    /**
     * Reloads the booths from the host.
     */
    public void refreshAdapter() {
        // Before onCreateDialog the adapter is null and the call does nothing; afterwards the
        // host's list is copied in, so later changes to that list need another call.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(listener.getDataset());
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Takes a card code from a text field and passes it to LoyaltyCardScanDialogViewModel with one of
 * two intents: take the card for the sale, or show it. The view model replies through three
 * LiveData streams. These carry an error to display, a card for the hosting activity, or a card
 * whose id opens LoyaltyCardActivity, and either card result closes the dialog.
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.activities.LoyaltyCardActivity;
import com.tormetra.android.pos.viewmodel.LoyaltyCardScanDialogViewModel;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Scan dialog of the cash point: the card scanned or typed in is handed to the host for the sale,
 * or shown on the loyalty card screen.
 */
@AndroidEntryPoint(DialogFragment.class)
public class LoyaltyCardScanDialog extends Hilt_LoyaltyCardScanDialog {

    public static final String FRAGTAG = "LoyaltyCardScanDialog";

    public interface LoyaltyCardScanDialogListener {
        void onLoyaltyCardRequested(CustomerCard customerCard);
    }

    private LoyaltyCardScanDialogViewModel viewModel;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to this dialog, so the results of a lookup still in progress are kept across
        // recreation.
        viewModel = new ViewModelProvider(this).get(LoyaltyCardScanDialogViewModel.class);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_loyalty_card_scan, null);
        EditText code = view.findViewById(R.id.loyalty_card_scan_code);
        view.findViewById(R.id.loyalty_card_scan_take_btn).setOnClickListener(v -> {
            // An empty field does nothing, and the code is trimmed before it is sent.
            if (code.getText().length() > 0) {
                viewModel.onCodeScanned(code.getText().toString().trim());
            }
        });
        view.findViewById(R.id.loyalty_card_scan_show_btn).setOnClickListener(v -> {
            if (code.getText().length() > 0) {
                viewModel.showCardInfo(code.getText().toString().trim());
            }
        });
        // Observed with the fragment as owner, since a dialog built in onCreateDialog has no view
        // lifecycle. Errors are shown against the activity.
        viewModel.getOnError().observe(this, error -> {
            if (error != null) {
                error.show(requireActivity(), null);
            }
        });
        viewModel.getOnCardRequested().observe(this, card -> {
            // The activity is told only if it implements the listener, but the dialog closes
            // either way.
            if (getActivity() instanceof LoyaltyCardScanDialogListener) {
                ((LoyaltyCardScanDialogListener) getActivity()).onLoyaltyCardRequested(card);
            }
            dismiss();
        });
        viewModel.getOnShowCardInfo().observe(this, card -> {
            startActivity(new Intent(requireContext(), LoyaltyCardActivity.class).putExtra(LoyaltyCardActivity.EXTRA_CARD_ID, card.getCardId()));
            dismiss();
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.loyalty_card_title)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}

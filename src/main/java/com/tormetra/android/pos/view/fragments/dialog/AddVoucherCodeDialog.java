/*
 * Combines a child fragment that holds the entered code with a view model that checks it. OK sends
 * the child's current code to the view model, which answers through two LiveData streams. One
 * carries an error shown on the child's field; the other carries an accepted code, which closes
 * the dialog and goes to the parent fragment.
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.pos.view.fragments.AddVoucherCodeFragment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.viewmodel.AddVoucherCodeDialogViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Dialog of a voucher code: AddVoucherCodeFragment takes the code (typed or scanned), OK checks it
 * (AddVoucherCodeDialogViewModel) and hands a valid one to the parent; a refused one is shown at the
 * field.
 */
@AndroidEntryPoint(DialogFragment.class)
public class AddVoucherCodeDialog extends Hilt_AddVoucherCodeDialog {

    public static final String FRAGTAG = AddVoucherCodeDialog.class.getName();
    private static final String CODE_FRAGTAG = AddVoucherCodeFragment.class.getName();

    public interface AddVoucherCodeDialogListener {
        void onVoucherCode(String code);
    }

    private AddVoucherCodeDialogViewModel viewModel;

    public static AddVoucherCodeDialog newInstance() {
        return new AddVoucherCodeDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_voucher_code, container, false);
        // Scoped to this dialog, so the view model and any result it has not yet delivered survive
        // a configuration change.
        viewModel = new ViewModelProvider(this).get(AddVoucherCodeDialogViewModel.class);
        ((TextView) view.findViewById(R.id.add_voucher_code_title)).setText(viewModel.getTitle());
        // Added only when no child was restored under this tag, so a recreated dialog keeps the
        // code typed so far.
        if (getChildFragmentManager().findFragmentByTag(CODE_FRAGTAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.add_voucher_code_container, AddVoucherCodeFragment.newInstance(), CODE_FRAGTAG).commit();
        }
        // Observers are tied to the view lifecycle and are registered again with each new view, so
        // none outlive the view they update.
        viewModel.getOnError().observe(getViewLifecycleOwner(), error -> getCodeFragment().setError(error));
        viewModel.getOnVouchercode().observe(getViewLifecycleOwner(), code -> {
            dismiss();
            // The dialog closes on every emission. A null code, or a parent that does not
            // implement the listener, only closes it, and the activity is never notified.
            if (code != null && getParentFragment() instanceof AddVoucherCodeDialogListener) {
                ((AddVoucherCodeDialogListener) getParentFragment()).onVoucherCode(code);
            }
        });
        view.findViewById(R.id.add_voucher_code_ok_btn).setOnClickListener(v -> viewModel.onVoucher(getCodeFragment().getVoucherCode()));
        view.findViewById(R.id.add_voucher_code_cancel_btn).setOnClickListener(v -> dismiss());
        return view;
    }

    private AddVoucherCodeFragment getCodeFragment() {
        return (AddVoucherCodeFragment) getChildFragmentManager().findFragmentByTag(CODE_FRAGTAG);
    }
}

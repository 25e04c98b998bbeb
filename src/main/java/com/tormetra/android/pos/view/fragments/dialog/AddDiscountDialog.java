/*
 * Hosts AddDiscountFragment in a child container and confirms or cancels the choice with its own
 * buttons. OK asks the child whether its selection is valid before telling it to apply, so the
 * dialog closes only on success.
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.fragments.AddDiscountFragment;

/**
 * Dialog of the discount key: AddDiscountFragment lists the discounts and the basket's items; OK
 * applies the chosen discount to the checked items, once one is chosen.
 */
public class AddDiscountDialog extends DialogFragment {

    public static final String FRAGTAG = AddDiscountDialog.class.getName();

    public static AddDiscountDialog newInstance() {
        return new AddDiscountDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_discount, container, false);
        // After recreation the child fragment manager restores the existing child. A new child is
        // therefore added only when none is found by its tag, so the current selection is not
        // replaced.
        if (getChildFragmentManager().findFragmentByTag(AddDiscountFragment.FRAGTAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.add_discount_container, AddDiscountFragment.newInstance(), AddDiscountFragment.FRAGTAG).commit();
        }
        view.findViewById(R.id.add_discount_ok_btn).setOnClickListener(v -> onOk());
        view.findViewById(R.id.add_discount_cancel_btn).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * A missing child or an invalid selection shows a toast and keeps the dialog open. Otherwise
     * the child applies the discount, and the dialog is dismissed afterwards.
     */
    void onOk() {
        AddDiscountFragment fragment = (AddDiscountFragment) getChildFragmentManager().findFragmentByTag(AddDiscountFragment.FRAGTAG);
        if (fragment == null || !fragment.isValid()) {
            Toast.makeText(requireContext(), R.string.add_discount_no_selection, Toast.LENGTH_LONG).show();
            return;
        }
        fragment.onAddDiscountDialogOk();
        dismiss();
    }
}

package com.tormetra.android.pos.view.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog of a goods issue (a product given away for a reason) from the product card's menu: it names
 * the product, its packing unit and the reason.
 */
public class CreateGoodsissueDialogFragment extends DialogFragment {

    public static final String FRAGTAG = CreateGoodsissueDialogFragment.class.getName();

    public static DialogFragment newInstance(long discountId, long packingunitId, String packingunitName, String productlabel,
                                             boolean isWeighProduct) {
        Bundle args = new Bundle();
        args.putLong("discountId", discountId);
        args.putLong("packingunitId", packingunitId);
        args.putString("packingunitName", packingunitName);
        args.putString("productlabel", productlabel);
        args.putBoolean("isWeighProduct", isWeighProduct);
        CreateGoodsissueDialogFragment fragment = new CreateGoodsissueDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle("Warenausgabe")
                .setMessage(args.getString("productlabel") + " (" + args.getString("packingunitName") + ")")
                .setNegativeButton("Abbrechen", null)
                .create();
    }
}

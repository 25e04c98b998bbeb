/*
 * Builds an alert dialog from the arguments set in newInstance, looking up the discount to show
 * its description under the product label and packing unit. For piece products the field takes
 * digits only and starts at 1, while weighed products keep the layout's input type. The save
 * handler is installed on show, so an invalid quantity shows an error line instead of closing. A
 * valid quantity is written through GoodsissueRepository with the active user's id.
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.CashpointOrderHolder;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.GoodsissueRepository;
import com.tormetra.base.pojo.Discount;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Dialog of a goods issue (a product given away for a reason) from the product card's menu: it names
 * the product, its packing unit and the reason, takes the quantity (whole pieces, or a weight for a
 * weighed product) and saves the goods issue.
 */
@AndroidEntryPoint(DialogFragment.class)
public class CreateGoodsissueDialogFragment extends Hilt_CreateGoodsissueDialogFragment {

    public static final String FRAGTAG = CreateGoodsissueDialogFragment.class.getName();

    @Inject
    GoodsissueRepository goodsissueRepository;
    @Inject
    DiscountRepository discountRepository;

    /**
     * All values go through the arguments bundle and are read back from it in both onCreateDialog
     * and save, so they survive recreation.
     */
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
        boolean isWeighProduct = args.getBoolean("isWeighProduct");
        // A discount that is not found only drops the description line; the dialog still opens.
        Discount discount = discountRepository.getDiscountById(args.getLong("discountId"));
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_create_goodsissue, null);
        ((TextView) view.findViewById(R.id.create_goodsissue_product)).setText(args.getString("productlabel") + " ("
                + args.getString("packingunitName") + ")" + (discount != null ? "\n" + discount.getDescription() : ""));
        EditText quantity = view.findViewById(R.id.create_goodsissue_quantity);
        if (!isWeighProduct) {
            quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            quantity.setText("1");
        }
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.goodsissue_menu)
                .setView(view)
                .setPositiveButton(R.string.goodsissue_save, null)
                .setNegativeButton(R.string.enter_amount_cancel, null)
                .create();
        // Installed after show so the positive button's default dismiss does not apply. The error
        // view is passed in for save to fill.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                v -> save(quantity.getText().toString(), isWeighProduct, view.findViewById(R.id.create_goodsissue_error))));
        return dialog;
    }

    /**
     * Saves the goods issue of a valid quantity (above 0; whole unless weighed) and closes;
     * otherwise says why.
     */
    private void save(String text, boolean isWeighProduct, TextView error) {
        double quantity;
        try {
            // A comma is accepted as the decimal separator, so "1,5" parses to 1.5. Text that does
            // not parse becomes NaN.
            quantity = Double.parseDouble(text.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            quantity = Double.NaN;
        }
        // Checks run in order: unparsable input, then zero or negative, then a fraction on a piece
        // product. For example, 2.5 pieces gives 2.5 % 1 = 0.5 and so the no-decimals message,
        // while 2.5 of a weighed product passes. A result of 0 means no error.
        int message = Double.isNaN(quantity) ? R.string.err_enter_amount_invalid
                : quantity <= 0 ? R.string.err_enter_amount_zero
                : !isWeighProduct && quantity % 1 != 0 ? R.string.err_enter_amount_no_decimals : 0;
        if (message != 0) {
            error.setText(message);
            error.setVisibility(View.VISIBLE);
            return;
        }
        Bundle args = requireArguments();
        // The quantity is passed as a double for both kinds of product; for pieces it is a whole
        // number by this point.
        goodsissueRepository.createGoodsissue(args.getLong("discountId"), args.getLong("packingunitId"), quantity,
                CashpointOrderHolder.getInstance().getActiveUserId());
        Toast.makeText(requireContext(), R.string.goodsissue_saved, Toast.LENGTH_LONG).show();
        dismiss();
    }
}

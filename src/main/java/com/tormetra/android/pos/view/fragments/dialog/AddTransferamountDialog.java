/*
 * Builds a plain list dialog of product labels and reports the picked product's id together with
 * the transfer id from its arguments. The products come from SelectProductFragment.getProducts
 * with the injected ProductviewRepository. Labels and products share the same index, so the tapped
 * position which maps straight to products.get(which).
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.view.fragments.SelectProductFragment;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Picks one product of the booth's grid as a new position of a transfer; the choice goes to the
 * AddTransferamountDialogListener (the parent fragment, else the activity).
 */
@AndroidEntryPoint(DialogFragment.class)
public class AddTransferamountDialog extends Hilt_AddTransferamountDialog {

    public static final String FRAGTAG = AddTransferamountDialog.class.getName();

    @Inject
    ProductviewRepository productviewRepository;

    /**
     * Set in onAttach. The host must implement the listener, because the cast throws
     * ClassCastException otherwise.
     */
    private AddTransferamountDialogListener mListener;

    public static AddTransferamountDialog newInstance(long transferId) {
        Bundle args = new Bundle();
        args.putLong("transfer_id", transferId);
        AddTransferamountDialog dialog = new AddTransferamountDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment is preferred when it implements the listener. Otherwise the
        // attaching context is cast.
        mListener = (AddTransferamountDialogListener) (getParentFragment() instanceof AddTransferamountDialogListener ? getParentFragment() : context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long transferId = requireArguments().getLong("transfer_id");
        // Loaded each time the dialog is created. An empty list gives a dialog with only the
        // cancel button.
        List<Productviewgroupitem> products = SelectProductFragment.getProducts(productviewRepository);
        String[] labels = new String[products.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = products.get(i).getLabel();
        }
        // Tapping an item sends the transfer id and product id to the listener. The negative
        // button has no handler and only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_transferamount_title)
                .setItems(labels, (dialog, which) -> mListener.onProductviewgroupitemSelected(transferId, products.get(which).getId()))
                .setNegativeButton(R.string.enter_amount_cancel, null)
                .create();
    }

    public interface AddTransferamountDialogListener {
        void onProductviewgroupitemSelected(Long transferId, Long productviewgroupitemId);
    }
}

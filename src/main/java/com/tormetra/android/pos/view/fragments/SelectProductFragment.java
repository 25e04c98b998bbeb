/*
 * Lets the user tick several product grid items in a multi-choice dialog and hands them to
 * SelectProductFragmentListener.addSelectedProductsToTransfer. The transfer id passed with them
 * comes from the arguments. The list comes from getProducts, which walks the current product
 * view's groups and keeps items that have a packing unit. A boolean array, shared by the click
 * lambda and the OK lambda, holds the ticks. OK collects the ticked items in list order, and
 * Cancel closes without a call.
 */
package com.tormetra.android.pos.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.base.pojo.Productview;
import com.tormetra.base.pojo.Productviewgroup;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Picks several products of the booth's grid for a transfer; OK hands them to the
 * SelectProductFragmentListener (the parent fragment, else the activity).
 */
@AndroidEntryPoint(DialogFragment.class)
public class SelectProductFragment extends Hilt_SelectProductFragment {

    public static final String FRAGTAG = SelectProductFragment.class.getName();

    @Inject
    ProductviewRepository productviewRepository;

    private SelectProductFragmentListener mListener;

    /**
     * The id is stored under "transfer_id" and read back in onCreateDialog, where requireArguments
     * throws if the fragment was made without this factory.
     */
    public static SelectProductFragment newInstance(long transferId) {
        Bundle args = new Bundle();
        args.putLong("transfer_id", transferId);
        SelectProductFragment fragment = new SelectProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment wins if it implements the interface; otherwise the context is cast,
        // which throws ClassCastException when neither implements it.
        mListener = (SelectProductFragmentListener) (getParentFragment() instanceof SelectProductFragmentListener ? getParentFragment() : context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long transferId = requireArguments().getLong("transfer_id");
        // products, labels and checked share indexes: index i of each array refers to the same
        // item, which the OK handler relies on to map ticks back to products.
        List<Productviewgroupitem> products = getProducts(productviewRepository);
        String[] labels = new String[products.size()];
        boolean[] checked = new boolean[products.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = products.get(i).getLabel();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.select_product_title)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.enter_amount_ok, (dialog, which) -> {
                    List<Productviewgroupitem> selected = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            selected.add(products.get(i));
                        }
                    }
                    mListener.addSelectedProductsToTransfer(selected, transferId);
                })
                .setNegativeButton(R.string.enter_amount_cancel, null)
                .create();
    }

    /**
     * The items of the booth's sale grid with a packing unit, tab by tab.
     */
    public static List<Productviewgroupitem> getProducts(ProductviewRepository productviewRepository) {
        List<Productviewgroupitem> products = new ArrayList<>();
        // getCurrentProductviewId(false) picks the product view, which is then loaded; a null view
        // or null group list yields an empty result rather than an error.
        Productview productview = productviewRepository.getProductviewById(productviewRepository.getCurrentProductviewId(false), true);
        if (productview != null && productview.getProductgroupList() != null) {
            // Order follows the groups in list order, then each group's items as the repository
            // returns them.
            for (Productviewgroup group : productview.getProductgroupList()) {
                for (Productviewgroupitem item : productviewRepository.getItems(group.getId(), false)) {
                    // Items without a packing unit are skipped; a group with three items of which
                    // one has a null packing unit id adds two.
                    if (item.getPackingunit_id() != null) {
                        products.add(item);
                    }
                }
            }
        }
        return products;
    }

    public interface SelectProductFragmentListener {
        void addSelectedProductsToTransfer(List<Productviewgroupitem> selectedProductviewgroupitems, Long transferId);
    }
}

/*
 * Shows a discount picker and a checkable list of the current order items, both fed from an
 * AddDiscountDialogViewModel scoped to this fragment. onCreateView inflates the data-bound layout,
 * initialises the view model once, and attaches one adapter for the discounts and one for the
 * items. An observer passes each non-null selected discount's id to the item adapter so it can
 * mark that discount. isValid checks that a discount id other than -1 is selected, and
 * onAddDiscountDialogOk passes the checked items and all current order items to the view model.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.databinding.AddDiscountDialogBinding;
import com.tormetra.android.pos.view.adapter.DiscountCheckableBasketItemListAdapter;
import com.tormetra.android.pos.view.adapter.DiscountListAdapter;
import com.tormetra.android.pos.view.fragments.dialog.AddDiscountDialog;
import com.tormetra.android.pos.viewmodel.AddDiscountDialogViewModel;
import com.tormetra.base.pojo.Discount;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public class AddDiscountFragment extends Hilt_AddDiscountFragment  {

    public static final String FRAGTAG = AddDiscountDialog.class.getName();

    private DiscountCheckableBasketItemListAdapter mAdapter;
    private AddDiscountDialogViewModel viewModel;

    public static AddDiscountFragment newInstance(){
        return new AddDiscountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AddDiscountDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.add_discount_dialog, container, false);
        // Scoping the provider to this fragment makes the view model outlive configuration
        // changes, which is what the null check below relies on.
        viewModel = new ViewModelProvider(this).get(AddDiscountDialogViewModel.class);
        // Initialise only a new ViewModel. After a configuration change the ViewModel from this
        // provider keeps its state, and calling init again would reset it.
        if(viewModel.getDiscountList() == null) {
            viewModel.init();
        }

        DiscountListAdapter discountListAdapter = new DiscountListAdapter(getContext(), android.R.layout.simple_list_item_1, viewModel.getDiscountList());
        binding.setDiscountAdapter(discountListAdapter);

        // Both this adapter and the view model get the same getCurrentOrderitems() result, so the
        // checked items returned later come from that list.
        mAdapter = new DiscountCheckableBasketItemListAdapter(viewModel.getCurrentOrderitems());

        // Tied to the view lifecycle owner, so the observer is dropped when the view is destroyed
        // and re-added on the next onCreateView. A null discount leaves the adapter's current
        // selection unchanged.
        viewModel.getSelectDiscountObs().observe(getViewLifecycleOwner(), (Discount discount) -> {
            if(discount != null) {
                mAdapter.setSelectedDiscountId(discount.getId());
            }
        });

        binding.itemListView.setAdapter(mAdapter);

        binding.setViewmodel(viewModel);
        return binding.getRoot();
    }


    /**
     * Needs onCreateView to have run first, because both viewModel and mAdapter are assigned only
     * there.
     */
    public void onAddDiscountDialogOk(){
        viewModel.onAddDiscountDialogOk(mAdapter.getSelectedItems(),viewModel.getCurrentOrderitems(), getContext());
    }
    public boolean isValid() {
        // -1 is the view model's value for no discount selected.
        boolean r = (viewModel.getSelectedDiscountId() != -1L);
        return r;
    }
}

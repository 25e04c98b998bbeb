/*
 * Tells the data binding runtime which binding class belongs to an inflated layout. The layout id
 * picks one of seven binding classes, and that class's static bind attaches it to the given view.
 * A layout id that is not listed gives null. The binding component passed in is not handed on to
 * any binding.
 */
package com.tormetra.android.pos;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetra.android.pos.databinding.AddDiscountDialogBinding;
import com.tormetra.android.pos.databinding.BasketItemCardBinding;
import com.tormetra.android.pos.databinding.CashcountingFragmentBinding;
import com.tormetra.android.pos.databinding.CashpointGridItemBinding;
import com.tormetra.android.pos.databinding.CounterFragmentBinding;
import com.tormetra.android.pos.databinding.GoodissueItemBinding;
import com.tormetra.android.pos.databinding.GoodsissueListFragmentBinding;

/**
 * The binding class of each data binding layout of the app, as the generator writes this mapper
 * (by hand: there is no generator in this build).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each layout id matches one branch only, so the order of the branches does not matter. A
        // new data binding layout needs its own branch here, calling its binding's bind, or it
        // gets null.
        if (layoutId == R.layout.add_discount_dialog) {
            return AddDiscountDialogBinding.bind(view);
        } else if (layoutId == R.layout.cashpoint_grid_item) {
            return CashpointGridItemBinding.bind(view);
        } else if (layoutId == R.layout.counter_fragment) {
            return CounterFragmentBinding.bind(view);
        } else if (layoutId == R.layout.goodissue_item) {
            return GoodissueItemBinding.bind(view);
        } else if (layoutId == R.layout.goodsissue_list_fragment) {
            return GoodsissueListFragmentBinding.bind(view);
        } else if (layoutId == R.layout.cashcounting_fragment) {
            return CashcountingFragmentBinding.bind(view);
        } else if (layoutId == R.layout.basket_item_card) {
            return BasketItemCardBinding.bind(view);
        }
        return null;
    }
}

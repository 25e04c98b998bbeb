/*
 * Shows one goods issue in a list row: date, product, packing unit and discount name are copied
 * from its view model as text on each binding pass. The view model is not observed, so a row
 * changes only when setGoodsissueViewModel is called again or a rebind is requested. A null view
 * model clears all four texts, which suits rows that are recycled.
 */
package com.tormetra.android.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tormetra.android.pos.BR;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.viewmodel.GoodsissueViewModel;

/**
 * Binding of goodissue_item (written by hand in the generator's form): a goods issue's date,
 * product, packing unit and reason from its view model.
 */
public class GoodissueItemBinding extends ViewDataBinding {

    public final LinearLayout goodsissueListItem;
    public final TextView goodsissueItemDate;
    public final TextView goodsissueItemProduct;
    public final TextView goodsissueItemPackingunit;
    public final TextView goodsissueItemDiscount;

    private GoodsissueViewModel mGoodsissueViewModel;

    protected GoodissueItemBinding(View root) {
        // No observed fields; changes inside the view model do not reach the row on their own.
        super(null, root, 0);
        // The layout's root must itself be a LinearLayout, otherwise this cast throws while
        // binding.
        goodsissueListItem = (LinearLayout) root;
        goodsissueItemDate = root.findViewById(R.id.goodsissue_item_date);
        goodsissueItemProduct = root.findViewById(R.id.goodsissue_item_product);
        goodsissueItemPackingunit = root.findViewById(R.id.goodsissue_item_packingunit);
        goodsissueItemDiscount = root.findViewById(R.id.goodsissue_item_discount);
    }

    public static GoodissueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated unattached and added by hand so bind gets the row's root, which the cast above
        // depends on.
        View view = inflater.inflate(R.layout.goodissue_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static GoodissueItemBinding bind(View view) {
        return new GoodissueItemBinding(view);
    }

    public void setGoodsissueViewModel(GoodsissueViewModel goodsissueViewModel) {
        this.mGoodsissueViewModel = goodsissueViewModel;
        // Schedules the pass that copies the texts.
        requestRebind();
    }

    public GoodsissueViewModel getGoodsissueViewModel() {
        return mGoodsissueViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the goods issue view model is accepted; any other id returns false.
        if (variableId == BR.goodsissueViewModel) {
            setGoodsissueViewModel((GoodsissueViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Read once into a local so all four texts come from the same view model during this pass.
        GoodsissueViewModel viewModel = mGoodsissueViewModel;
        goodsissueItemDate.setText(viewModel != null ? viewModel.getIssueDateFormatted() : null);
        goodsissueItemProduct.setText(viewModel != null ? viewModel.getProductName() : null);
        goodsissueItemPackingunit.setText(viewModel != null ? viewModel.getPackingunitName() : null);
        goodsissueItemDiscount.setText(viewModel != null ? viewModel.getDiscountName() : null);
    }
}

/*
 * Links add_discount_dialog to its two variables, the discount adapter and the view model. The
 * setters store a value and request a rebind. executeBindings then sets the spinner's adapter and
 * pushes the view model's selected discount into the spinner. In the other direction,
 * BindingDiscount calls the inverse listener when the user changes the selection, and the listener
 * writes the spinner's selection back into the view model.
 */
package com.tormetra.android.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.BR;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.adapter.DiscountListAdapter;
import com.tormetra.android.pos.view.bindings.BindingDiscount;
import com.tormetra.android.pos.viewmodel.AddDiscountDialogViewModel;

/**
 * Binding of add_discount_dialog (written by hand in the generator's form): the spinner lists the
 * discounts (android:adapter="@{discountAdapter}") and its selection is bound both ways to the
 * view model (app:discountSelect="@={viewmodel.selectedDiscount}"); the list shows the basket items.
 */
public class AddDiscountDialogBinding extends ViewDataBinding {

    public final Spinner discountSpinner;
    public final RecyclerView itemListView;

    private DiscountListAdapter mDiscountAdapter;
    private AddDiscountDialogViewModel mViewmodel;

    /**
     * Built once in the constructor and handed to bindDiscountSelected on each pass, so the same
     * listener object is passed every time.
     */
    private final InverseBindingListener discountSpinnerdiscountSelectAttrChanged;

    protected AddDiscountDialogBinding(View root) {
        // No binding component and zero observed fields, so changes inside the view model trigger
        // no rebind; only the setters do.
        super(null, root, 0);
        discountSpinner = root.findViewById(R.id.discount_spinner);
        itemListView = root.findViewById(R.id.item_list_view);
        // A RecyclerView lays out no items without a layout manager, so it is set here, once per
        // binding.
        itemListView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        discountSpinnerdiscountSelectAttrChanged = () -> {
            // A selection change made before a view model is set is dropped.
            if (mViewmodel != null) {
                mViewmodel.setSelectedDiscount(BindingDiscount.captureSelectedDiscount(discountSpinner));
            }
        };
    }

    public static AddDiscountDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false and adding the view by hand means bind always receives
        // the layout's own root, not the parent.
        View view = inflater.inflate(R.layout.add_discount_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static AddDiscountDialogBinding bind(View view) {
        return new AddDiscountDialogBinding(view);
    }

    public void setDiscountAdapter(DiscountListAdapter discountAdapter) {
        this.mDiscountAdapter = discountAdapter;
        requestRebind();
    }

    public DiscountListAdapter getDiscountAdapter() {
        return mDiscountAdapter;
    }

    public void setViewmodel(AddDiscountDialogViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        requestRebind();
    }

    public AddDiscountDialogViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Unknown ids return false, telling the caller that the variable is not part of this
        // layout.
        if (variableId == BR.discountAdapter) {
            setDiscountAdapter((DiscountListAdapter) value);
        } else if (variableId == BR.viewmodel) {
            setViewmodel((AddDiscountDialogViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Comparing by identity avoids replacing the spinner's adapter, and with it its items, on
        // every rebind.
        if (discountSpinner.getAdapter() != mDiscountAdapter) {
            discountSpinner.setAdapter(mDiscountAdapter);
        }
        // With no view model the spinner is bound to a null selection.
        BindingDiscount.bindDiscountSelected(discountSpinner,
                mViewmodel != null ? mViewmodel.getSelectedDiscount() : null, discountSpinnerdiscountSelectAttrChanged);
    }
}

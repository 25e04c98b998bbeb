/*
 * Fills a product card from its item model: name, packing unit, price and offer text each come
 * from one getter, and the offer line is shown only when the item reports an offer. The item is
 * read once per pass and is not observed, so later changes inside the same item appear only after
 * setItem is called again or another rebind is requested.
 */
package com.tormetra.android.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tormetra.android.pos.BR;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.cashdesk.CashpointGridItemViewDataModel;

/**
 * Binding of cashpoint_grid_item (written by hand in the generator's form): a product card shows
 * the item's name, packing unit, price and offer.
 */
public class CashpointGridItemBinding extends ViewDataBinding {

    public final FrameLayout cashpointGridOverflowClickLayout;
    public final TextView cashpointGridItemName;
    public final TextView cashpointGridItemPackingunit;
    public final TextView cashpointGridItemPrice;
    public final TextView cashpointGridItemOffer;

    private CashpointGridItemViewDataModel mItem;

    protected CashpointGridItemBinding(View root) {
        // Zero observed fields: nothing in the item triggers a rebind by itself.
        super(null, root, 0);
        cashpointGridOverflowClickLayout = root.findViewById(R.id.cashpoint_grid_overflow_click_layout);
        cashpointGridItemName = root.findViewById(R.id.cashpoint_grid_item_name);
        cashpointGridItemPackingunit = root.findViewById(R.id.cashpoint_grid_item_packingunit);
        cashpointGridItemPrice = root.findViewById(R.id.cashpoint_grid_item_price);
        cashpointGridItemOffer = root.findViewById(R.id.cashpoint_grid_item_offer);
    }

    public static CashpointGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The card is inflated unattached and added by hand so bind gets the card's root rather
        // than the parent group.
        View view = inflater.inflate(R.layout.cashpoint_grid_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static CashpointGridItemBinding bind(View view) {
        return new CashpointGridItemBinding(view);
    }

    public void setItem(CashpointGridItemViewDataModel item) {
        this.mItem = item;
        // Schedules executeBindings instead of writing the views at once; a recycled card shows
        // the old item until that pass runs.
        requestRebind();
    }

    public CashpointGridItemViewDataModel getItem() {
        return mItem;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the item variable is accepted; every other id returns false.
        if (variableId == BR.item) {
            setItem((CashpointGridItemViewDataModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        CashpointGridItemViewDataModel item = mItem;
        // A null item clears every text, which matters when a recycled card is unbound.
        cashpointGridItemName.setText(item != null ? item.getProductName() : null);
        cashpointGridItemPackingunit.setText(item != null ? item.getPackingunitName() : null);
        cashpointGridItemPrice.setText(item != null ? item.getBasePrice() : null);
        cashpointGridItemOffer.setText(item != null ? item.getOfferText() : null);
        // GONE rather than INVISIBLE, so a card without an offer does not keep space for the offer
        // line.
        cashpointGridItemOffer.setVisibility(item != null && item.isHasOffer() ? View.VISIBLE : View.GONE);
    }
}

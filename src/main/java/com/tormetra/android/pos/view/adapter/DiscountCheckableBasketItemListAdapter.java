/*
 * Lists basket order items as checkable rows whose checked state is kept per position in
 * itemStateArray, which comes from the base adapter together with items and weightFormatter. Each
 * pair's first value enables or disables its row and picks the enabled or disabled text template,
 * filled with the formatted quantity, the packing unit name and the receipt text. Calling
 * setSelectedDiscountId rebinds every row, and bind then re-derives the check of each item that
 * carries a discount id, while rows without one keep whatever the user toggled through
 * handleClick.
 */
package com.tormetra.android.pos.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.tormetra.android.pos.R;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productorderitem;

import java.util.List;

public class DiscountCheckableBasketItemListAdapter extends CheckableBasketItemListAdapter<DiscountCheckableBasketItemListAdapter.DiscountViewHolder>{

    private long selectedDiscountId = 0;

    public DiscountCheckableBasketItemListAdapter(List<Pair<Boolean, Productorderitem>> items) {
        super(items);
    }

    public void setSelectedDiscountId(long discountId) {
        selectedDiscountId = discountId;
        // Rebinding every row makes bind recompute the checks; for example, with id 7 selected, an
        // item with discount 7 becomes checked, one with discount 3 unchecked, and one without a
        // discount keeps its stored state.
        notifyItemRangeChanged(0, items.size());
    }

    @NonNull
    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.list_item_checkable_item, parent, false);
        return new DiscountViewHolder(itemView);
    }

    public class DiscountViewHolder extends AbstractCheckableBasketItemViewHolder {

        public DiscountViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            Pair<Boolean, Productorderitem> pair = items.get(position);
            Productorderitem productorderitem = pair.second;
            Packingunit packingunit = productorderitem.getCalculationPackingunit();

            if(productorderitem.getDiscount_id() != null) {

                // The stored state is overwritten on each bind, so a user toggle on a row that
                // carries a discount id lasts only until that row is bound again.
                boolean discountSelected = productorderitem.getDiscount_id().equals(selectedDiscountId);
                itemStateArray.append(position, discountSelected);
                mCheckedTextView.setChecked(discountSelected);

            } else {
                mCheckedTextView.setChecked(itemStateArray.get(position, false));
            }

            mCheckedTextView.setEnabled(pair.first);
            if(pair.first) {
                mCheckedTextView.setText(String.format(mCheckedTextView.getContext().getResources().getString(R.string.discount_checkable_list_item_template_enabled),
                        weightFormatter.format(productorderitem.getQuantity()),
                        packingunit.getName(),
                        productorderitem.getReceipttext()));
            } else{
                mCheckedTextView.setText(String.format(mCheckedTextView.getContext().getResources().getString(R.string.discount_checkable_list_item_template_disabled),
                        weightFormatter.format(productorderitem.getQuantity()),
                        packingunit.getName(),
                        productorderitem.getReceipttext()));
            }
        }

        @Override
        public void handleClick() {
            if(mCheckedTextView.isEnabled()) {
                int adapterPosition = getAbsoluteAdapterPosition();
                // The stored state and the view are toggled together so a later rebind shows the
                // same check; clicks on disabled rows change nothing.
                if (!itemStateArray.get(adapterPosition, false)) {
                    mCheckedTextView.setChecked(true);
                    itemStateArray.put(adapterPosition, true);
                } else {
                    mCheckedTextView.setChecked(false);
                    itemStateArray.put(adapterPosition, false);
                }
            }
        }
    }
}

package com.tormetra.android.pos.view.adapter;

import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.base.pojo.Productorderitem;

import java.util.List;

/**
 * A list of basket items to check; each row pairs an enabled flag with its item, the checked state
 * per position is kept in itemStateArray.
 */
public abstract class CheckableBasketItemListAdapter<VH extends AbstractCheckableBasketItemViewHolder> extends RecyclerView.Adapter<VH> {

    protected final List<Pair<Boolean, Productorderitem>> items;
    protected final SparseBooleanArray itemStateArray = new SparseBooleanArray();

    public CheckableBasketItemListAdapter(List<Pair<Boolean, Productorderitem>> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Position to checked, for the positions that were checked or unchecked.
     */
    public SparseBooleanArray getSelectedItems() {
        return itemStateArray;
    }
}

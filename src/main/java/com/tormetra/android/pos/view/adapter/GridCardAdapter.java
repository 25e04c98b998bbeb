/*
 * Shows cash point grid items in a RecyclerView through ListAdapter, which diffs each submitted
 * list with DIFF_CALLBACK. Items with object id 0 stay in the list but are hidden, and the others
 * are bound through data binding. Clicks on a card and on its overflow area go to the listener set
 * with setOnClickListener, and the item is looked up by the holder's current position at the
 * moment of the click.
 */
package com.tormetra.android.pos.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.cashdesk.CashpointGridItemViewDataModel;
import com.tormetra.android.pos.databinding.CashpointGridItemBinding;
import com.tormetra.android.view.BaseClickListener;

public class GridCardAdapter extends ListAdapter<CashpointGridItemViewDataModel, GridCardAdapter.ProductGridItemViewHolder>  {

    private final String LOGTAG = GridCardAdapter.class.getName();

    private GridCardAdapterListener listener;

    private static final DiffUtil.ItemCallback<CashpointGridItemViewDataModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<CashpointGridItemViewDataModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CashpointGridItemViewDataModel oldItem, @NonNull CashpointGridItemViewDataModel newItem) {
            return oldItem.getObjectId() == newItem.getObjectId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull CashpointGridItemViewDataModel oldItem, @NonNull CashpointGridItemViewDataModel newItem) {
            return oldItem.getObjectId() == newItem.getObjectId() &&
                    oldItem.getProductName() != null &&
                    newItem.getProductName() != null &&
                    oldItem.getProductName().equals(newItem.getProductName()) &&
                    oldItem.getPackingunitId() == newItem.getPackingunitId() &&
                    oldItem.getBasePrice() != null &&
                    newItem.getBasePrice() != null &&
                    oldItem.getBasePrice().equals(newItem.getBasePrice()
                    );

        }

    };

    public interface GridCardAdapterListener {
        void onCashPointGridItemClicked(CashpointGridItemViewDataModel item);
        void showPopupMenu(View view, CashpointGridItemViewDataModel item);
    }

    public GridCardAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public GridCardAdapter.ProductGridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CashpointGridItemBinding binding =  CashpointGridItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GridCardAdapter.ProductGridItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(GridCardAdapter.ProductGridItemViewHolder holder, int position) {
        CashpointGridItemViewDataModel gridItem = getItem(position);
        // A null item or one with object id 0 takes no space, because GONE removes the view from
        // layout while its position stays in the list.
        if (gridItem != null && gridItem.getObjectId() != 0) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.bind(gridItem);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot and not the item in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has its own view type, so a holder is recycled only for the same
        // position, and positions not seen before need new holders from onCreateViewHolder.
        return position;
    }


    public class ProductGridItemViewHolder extends RecyclerView.ViewHolder{

        private final CashpointGridItemBinding binding;

        public ProductGridItemViewHolder(CashpointGridItemBinding binding) {
            super(binding.getRoot());
            this.binding =  binding;
            this.itemView.setOnClickListener(new BaseClickListener() {
                @Override
                public void onHandleClick(View v) {
                    // The listener is read at click time, so it may be set after the holders
                    // exist; NO_POSITION, for a holder whose item has left the adapter, skips the
                    // call.
                    if(listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onCashPointGridItemClicked(getItem(getAbsoluteAdapterPosition()));
                    }
                }
            });
            binding.cashpointGridOverflowClickLayout.setOnClickListener(new BaseClickListener() {
                @Override
                public void onHandleClick(View v) {
                    if(listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.showPopupMenu(v, getItem(getAbsoluteAdapterPosition()));
                    }
                }
            });
        }

        public void bind(CashpointGridItemViewDataModel item){
            binding.setItem(item);
            // Applies the binding at once so the card shows the new item without waiting for the
            // next frame.
            binding.executePendingBindings();
        }
    }

    public void setOnClickListener(GridCardAdapterListener listener) {
        this.listener = listener;
    }

}

/*
 * Binds the items of a counting protocol to rows and keeps one row highlighted. A null entry in
 * the list becomes an invisible placeholder with no handlers. The view model, set apart from the
 * constructor, gives each row its label and image, handles the add and subtract buttons and
 * receives the label of a tapped row for the numpad. Without a view model a row shows its currency
 * item's label and no image. The buttons do nothing beyond redrawing their row. selectedPos is the
 * one piece of state that row taps and binding share.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.fragments.CashcountingViewModel;
import com.tormetra.base.pojo.Cashdeskcountingprotocolitem;

import java.util.ArrayList;
import java.util.List;

/**
 * The coins and notes of a counting protocol, each with its count and buttons to count one more or
 * one less. A tap selects a row: the numpad then types its count. An empty place shows nothing.
 */
public class CashcountingitemAdapter extends RecyclerView.Adapter<CashcountingitemAdapter.ViewHolder> {

    /**
     * View types: a null entry is TYPE_EMPTY and any other entry is TYPE_ITEM. RecyclerView pools
     * holders by type, so an invisible empty view is reused only for another empty place.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    private final Context context;
    private List<Cashdeskcountingprotocolitem> items = new ArrayList<>();
    private CashcountingViewModel viewModel;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected before any tap,
     * and setData does not reset it.
     */
    private int selectedPos = 0;

    public CashcountingitemAdapter(Context context) {
        this.context = context;
    }

    public void setViewModel(CashcountingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setData(List<Cashdeskcountingprotocolitem> items) {
        // A null list is replaced by an empty one, so getItemCount and binding never meet null.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * The row at the position; null for an empty place or a position outside the list.
     */
    public Cashdeskcountingprotocolitem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cashcounting_item, parent, false);
        if (viewType == TYPE_EMPTY) {
            // INVISIBLE rather than GONE keeps the empty place's space, so the other rows stay
            // where they are.
            view.setVisibility(View.INVISIBLE);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Cashdeskcountingprotocolitem item = items.get(position);
        if (item == null) {
            // The click handler is removed, so a tap on the empty place selects nothing.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // With no view model, the currency item's own label is shown.
        String label = viewModel != null ? viewModel.getText(item) : item.getCurrencyitem().getLabel();
        holder.label.setText(label);
        holder.count.setText(String.valueOf(item.getItemcount()));
        Drawable image = viewModel != null ? viewModel.getImage(item) : null;
        holder.image.setImageDrawable(image);
        // Without an image the view is GONE and takes no space.
        holder.image.setVisibility(image != null ? View.VISIBLE : View.GONE);
        // Only the selected row gets the colour. On every other row, 0 (transparent) clears it,
        // which also covers a holder that was selected in an earlier bind.
        holder.itemView.setBackgroundColor(position == selectedPos
                ? ContextCompat.getColor(context, R.color.cashcounting_selected) : 0);
        holder.itemView.setOnClickListener(v -> {
            int previous = selectedPos;
            // The position is read at tap time, not taken from binding, because rows may have
            // moved since they were bound. Example: row 2 is selected and row 5 is tapped, so rows
            // 2 and 5 both rebind; row 2 loses the colour and row 5 gets it.
            selectedPos = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPos);
            if (viewModel != null) {
                // The numpad gets the label that was captured when the row was bound.
                viewModel.updateNumpadText(label);
            }
        });
        holder.addBtn.setOnClickListener(v -> onAddOrSub(holder, item, true));
        holder.subBtn.setOnClickListener(v -> onAddOrSub(holder, item, false));
    }

    private void onAddOrSub(ViewHolder holder, Cashdeskcountingprotocolitem item, boolean add) {
        if (viewModel != null) {
            viewModel.onHandleAddOrSubBtnClick(item, add);
        }
        // The row is rebound so that its count text is read from the item again after the view
        // model has handled the button.
        notifyItemChanged(holder.getAdapterPosition());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;
        final TextView count;
        final Button addBtn;
        final Button subBtn;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.cashcountingitem_image);
            label = view.findViewById(R.id.cashcountingitem_label);
            count = view.findViewById(R.id.cashcountingitem_count);
            addBtn = view.findViewById(R.id.cashcountingitem_add_btn);
            subBtn = view.findViewById(R.id.cashcountingitem_sub_btn);
        }
    }
}

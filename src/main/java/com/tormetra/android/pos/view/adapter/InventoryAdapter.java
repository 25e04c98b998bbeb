/*
 * Shows inventories as checkable rows in a ListView, reusing recycled row views and tagging each
 * row's checked text view with its inventory id under R.id.inventory_id.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.tormetra.android.pos.R;
import com.tormetra.base.pojo.Inventory;

import java.util.List;

public class InventoryAdapter extends ArrayAdapter<Inventory> {

    public List<Inventory> mDataset;

    public InventoryAdapter(@NonNull Context context, int resource, @NonNull List<Inventory> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row view is inflated only when none is offered for reuse; a null item leaves a reused
        // view with its earlier text and check.
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_item_checkable_item, parent, false);
        }

        Inventory item = getItem(position);
        CheckedTextView checkedTextView = convertView.findViewById(R.id.basketitem_card_product_checked);

        if(item != null) {

            // The parent has to be a ListView, as it is cast below to read the checked positions.
            checkedTextView.setTag(R.id.inventory_id, item.getId());
            // The check mark follows the list's own record of checked positions, also in a reused view.
            checkedTextView.setChecked(((ListView) parent).isItemChecked(position));
            checkedTextView.setText(item.getName());
        }

        return convertView;
    }
}

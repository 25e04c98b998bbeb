/*
 * Shows preorder booths in a list or spinner, with getView and getDropDownView both building rows
 * through getCustomView and a holder kept in the view tag. Each row shows the booth name and info
 * text and carries the item id under R.id.object_id. A booth that is not selectable is drawn in
 * the deleted-booth colour and reported as disabled by isEnabled. refreshDataSet replaces the
 * whole content with a new list.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.pojo.PreorderBoothListItem;

import java.util.List;

public class PreorderBoothListAdapter extends ArrayAdapter<PreorderBoothListItem> {

    public PreorderBoothListAdapter(@NonNull Context context, int resource, @NonNull List<PreorderBoothListItem> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public void refreshDataSet(List<PreorderBoothListItem> newDataset) {
        // The old items are removed before the new ones are added, so the adapter holds exactly
        // the new list, in its order, when the views are told to redraw.
        this.clear();
        this.addAll(newDataset);
        notifyDataSetChanged();
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_item_preorder_booth_spinner, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.itemView = convertView.findViewById(2131428362);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PreorderBoothListItem item = getItem(position);

        if (item != null) {
            // Both branches set a colour because a reused view may still hold the other one.
            if(!item.isSelectable()) {
                viewHolder.itemView.setTextColor(viewHolder.itemView.getContext().getColor(R.color.preorder_deleted_booth));
            } else {
                viewHolder.itemView.setTextColor(viewHolder.itemView.getContext().getColor(android.R.color.black));
            }
            viewHolder.itemView.setText(getItemText(item));
            viewHolder.itemView.setTag(R.id.object_id, item.getId());
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position){
        PreorderBoothListItem item = getItem(position);
        // A null item counts as enabled, so only items reporting themselves not selectable are
        // blocked.
        if(item != null) {
            return item.isSelectable();
        }
        return true;
    }

    private String getItemText(PreorderBoothListItem preorderBoothListItem) {
        // For booth name "A" and info text "open" the text is "A open"; a null part is appended by
        // StringBuilder as the word "null".
        return new StringBuilder().append( preorderBoothListItem.getBoothName())
                .append(" ")
                .append(preorderBoothListItem.getInfoText()).toString();
    }

    private static class ViewHolder{
        private TextView itemView;
    }
}

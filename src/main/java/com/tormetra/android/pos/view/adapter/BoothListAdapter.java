/*
 * Spinner adapter that shows each booth's name in the platform's one-line list item layout and
 * attaches the booth id to the text view. The closed spinner and its dropdown share one view
 * builder, which reuses recycled rows through a holder kept in the row's tag.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tormetra.android.pos.R;
import com.tormetra.base.pojo.Booth;

import java.util.List;

/**
 * Adapter for spinner
 */
public class BoothListAdapter extends ArrayAdapter<Booth> {

    private ViewHolder viewHolder;

    public BoothListAdapter(Context context, int resource, List<Booth> objects) {
        super(context, resource, objects);
    }

    /**
     * Both the selected view and the dropdown rows come from getCustomView, so they look alike.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.itemView = convertView.findViewById(android.R.id.text1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Booth booth = getItem(position);
        // A null item leaves a recycled row's earlier text and tag in place.
        if (booth != null) {
            viewHolder.itemView.setText(booth.getName());
            // The booth id is stored under the cashdesk_spinner key, so code holding the text view
            // can read it back with getTag.
            viewHolder.itemView.setTag(R.id.cashdesk_spinner, booth.getId());
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView itemView;
    }

}

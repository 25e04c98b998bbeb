/*
 * Spinner adapter for cancellation reasons: each row shows a reason's description in the
 * cancellationreason_item layout and carries the reason's id as a keyed tag on its text view.
 * getView and getDropDownView both delegate to one private builder, so the closed spinner and its
 * list use the same layout.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tormetra.android.pos.R;
import com.tormetra.base.pojo.Cancellationreason;

import java.util.List;

/**
 * Adapter for the spinner with all cancellation reasons.
 */
public class CancellationreasonAdapter extends ArrayAdapter<Cancellationreason> {
    private ViewHolder viewHolder;

    public CancellationreasonAdapter(Context context, int resource, List<Cancellationreason> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Reuses a recycled row through the holder in its tag, and inflates and caches a new one only
     * when no row is given.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.cancellationreason_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.itemView = convertView.findViewById(R.id.spinner_cancellationreasons_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Cancellationreason cancellationreason = getItem(position);
        if (cancellationreason != null) {
            viewHolder.itemView.setText(cancellationreason.getDescription());
            // Stored under the spinner_cancellationreasons key, so the selected reason's id can be
            // read back from the view with getTag.
            viewHolder.itemView.setTag(R.id.spinner_cancellationreasons, cancellationreason.getId());
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView itemView;
    }
}

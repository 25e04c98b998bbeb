/*
 * Shows discounts in a list or spinner, with both kinds of view built by getCustomView from
 * android's single-line item layout and a holder kept in the view tag. Position 0 is drawn red and
 * reported as disabled by isEnabled, so it can't be picked; other rows get back the text colours
 * saved when their view was inflated. Each row shows the discount description, followed by its
 * percentage in brackets when one is set, and carries the discount id under R.id.object_id.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tormetra.android.pos.R;
import com.tormetra.base.pojo.Discount;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class DiscountListAdapter extends ArrayAdapter<Discount> {

    private ViewHolder viewHolder;
    /**
     * The quoted percent sign is literal text, so the value is not multiplied by 100: 12.5 gives
     * "12,5 %" and 3 gives "3,0 %", with the German decimal comma.
     */
    private NumberFormat percentageFormatter = new DecimalFormat("#0.0 '%'", new DecimalFormatSymbols(Locale.GERMANY));

    public DiscountListAdapter(@NonNull Context context, int resource, @NonNull List<Discount> objects) {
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

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        Discount mItem = getItem(position);

        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.itemView = convertView.findViewById(android.R.id.text1);
            // Saved once per inflated view, so a reused view moved off position 0 can drop the red
            // colour again.
            viewHolder.defaultColors = viewHolder.itemView.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The colour is applied on every call, since a view may be reused for another row.
        if(position == 0){
            viewHolder.itemView.setTextColor(Color.RED);
        } else {
            viewHolder.itemView.setTextColor(viewHolder.defaultColors);
        }

        if(mItem != null) {
            viewHolder.itemView.setText(getText(mItem));
            viewHolder.itemView.setTag(R.id.object_id, mItem.getId());
        }

        return convertView;
    }

    private String getText(Discount discount) {
        StringBuilder sb = new StringBuilder();
        sb.append(discount.getDescription());
        sb.append(" ");
        // Without a percentage the text is just the description followed by a space.
        if(discount.getPercentage() != null) {
            sb.append("(");
            sb.append(percentageFormatter.format(discount.getPercentage()));
            sb.append(")");
        }
        return sb.toString();
    }

    @Override
    public boolean isEnabled(int position){
        return position != 0;
    }

    private static class ViewHolder{
        private TextView itemView;
        private ColorStateList defaultColors;
    }
}

/*
 * Shows order items as checkable text rows, each item paired with a Boolean flag. The full list is
 * kept in dataSet and the visible rows in filteredDataSet. getCount, getItem, getItemId, isEmpty
 * and getView all read filteredDataSet. The filter, started from the constructor with the text
 * "true", keeps only pairs whose flag is true; any other text restores the full list. Its result
 * replaces filteredDataSet and triggers a redraw. getView formats the quantity, packing unit name
 * and receipt text into one of two templates chosen by the flag, and disables rows whose flag is
 * false.
 */
package com.tormetra.android.pos.voucher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.util.Pair;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productorderitem;

import java.text.NumberFormat;
import java.util.List;
import java.util.stream.Collectors;

public class VoucherCheckableBasketItemAdapter extends ArrayAdapter<Pair<Boolean, Productorderitem>> implements Filterable {

    /**
     * One formatter is shared by all rows of this adapter. getView uses it to render each item's
     * quantity.
     */
    private final NumberFormat weightFormatter = WiposUtils.getWeightFormatter();

    //order items, each paired with its flag
    private final List<Pair<Boolean, Productorderitem>> dataSet;
    /**
     * Not final because publishResults replaces it. It starts as the same list object as dataSet,
     * so every item is shown until the first filter result arrives.
     */
    private List<Pair<Boolean, Productorderitem>> filteredDataSet;

    public VoucherCheckableBasketItemAdapter(Context context, List<Pair<Boolean, Productorderitem>> dataSet) {
        super(context, R.layout.item_checkable_basket_item, R.id.checkbasketitem, dataSet);
        this.dataSet = dataSet;
        this.filteredDataSet = dataSet;
        // Filtering runs asynchronously, so the reduced list only replaces filteredDataSet once
        // publishResults runs on the UI thread.
        getFilter().filter("true");
    }

    @Override
    public long getItemId(int position) {
        // Looks the item up again with indexOf, so the id is the index of its first equal pair in
        // the visible list.
        return filteredDataSet.indexOf(filteredDataSet.get(position));
    }

    @Override
    public int getCount() {
        return filteredDataSet.size();
    }

    @Override
    public Pair<Boolean, Productorderitem> getItem(int position) {
        return filteredDataSet.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Shows quantity, packing unit and receipt text of an order item.
     * The text and the enabled state depend on the item's flag.
     *
     * @return the checked text view of the item
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Inflates a new row only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.item_checkable_basket_item, parent, false);
        } else {
            view = convertView;
        }
        CheckedTextView checkedItemView = view.findViewById(R.id.checkbasketitem);

        Pair<Boolean, Productorderitem> item = filteredDataSet.get(position);
        Productorderitem productorderitem = item.second;
        // Each item must have a calculation packing unit, because its name is read below without a
        // null check.
        Packingunit packingunit = productorderitem.getCalculationPackingunit();
        String displayedText;
        // The flag picks one of two string templates. Both receive the same three arguments: the
        // formatted quantity, the packing unit name and the receipt text.
        if(item.first) {
            displayedText = String.format(checkedItemView.getContext().getResources().getString(2132017246), weightFormatter.format(productorderitem.getQuantity()), packingunit.getName(), productorderitem.getReceipttext());
        } else {
            displayedText = String.format(checkedItemView.getContext().getResources().getString(2132017245), weightFormatter.format(productorderitem.getQuantity()), packingunit.getName(), productorderitem.getReceipttext());
        }
        checkedItemView.setText(displayedText);
        // Rows with a false flag are still shown, but disabled.
        checkedItemView.setEnabled(item.first);
        return checkedItemView;
    }

    @Override
    public boolean isEmpty() {
        return filteredDataSet.isEmpty();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter object, which reads this adapter's dataSet and writes its
        // filteredDataSet.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<Pair<Boolean, Productorderitem>> filteredValues;
                // The comparison ignores case, so "TRUE" also keeps only flagged pairs. For
                // example, flags [true, false, true] leave the first and third pairs.
                if (charSequence.toString().equalsIgnoreCase("true")) {
                    filteredValues = dataSet.stream().filter(pair -> pair.first).collect(Collectors.toList());
                } else {
                    // Any other text shows the whole list, reusing the dataSet object itself
                    // rather than a copy.
                    filteredValues = dataSet;
                }
                filterResults.values = filteredValues;
                filterResults.count = filteredValues.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Replacing filteredDataSet changes what getCount and getItem report, so the list
                // view must be notified afterwards.
                filteredDataSet = (List<Pair<Boolean, Productorderitem>>) filterResults.values;
                //refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }
}

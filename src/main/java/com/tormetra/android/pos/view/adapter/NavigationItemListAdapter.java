/*
 * Shows navigation items in a list by their navigation names.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tormetra.android.pos.pojo.NavigationItem;

import java.util.List;

public class NavigationItemListAdapter extends ArrayAdapter<NavigationItem> {

    public NavigationItemListAdapter(@NonNull Context context, int resource, @NonNull List<NavigationItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the layout given to the constructor and fills it
        // with the item's toString(); the text1 view's text is then replaced by the navigation
        // name.
        View view = super.getView(position, convertView, parent);
        TextView mTextView = view.findViewById(android.R.id.text1);

        NavigationItem mItem = getItem(position);

        if(mItem != null) {
            mTextView.setText(mItem.getNavigationName());
        }

        return view;
    }
}

/*
 * Base for RecyclerView basket rows that carry a checkable text view. The constructor looks up
 * that view in the row layout and routes every click on the whole row to handleClick. Subclasses
 * fill the row in bind and decide in handleClick what a click does.
 */
package com.tormetra.android.pos.view.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.view.BaseClickListener;

import java.text.NumberFormat;

public abstract class AbstractCheckableBasketItemViewHolder extends RecyclerView.ViewHolder {
    protected CheckedTextView mCheckedTextView;
    protected NumberFormat weightFormatter = WiposUtils.getWeightFormatter();

    protected AbstractCheckableBasketItemViewHolder(View itemView) {
        super(itemView);
        mCheckedTextView = itemView.findViewById(R.id.basketitem_card_product_checked);
        itemView.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View v) {
                handleClick();
            }
        });
    }

    public abstract void bind(int position);
    public abstract void handleClick();

}

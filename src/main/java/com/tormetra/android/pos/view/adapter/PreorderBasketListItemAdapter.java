/*
 * Shows preorder items in the base basket list, marked as a preorder view, with the tare, discount
 * and offer views hidden and a red delete button on each row.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.tormetra.android.pos.R;
import com.tormetra.android.view.BaseClickListener;
import com.tormetra.base.pojo.Preorderitem;

import java.util.List;

public class PreorderBasketListItemAdapter extends BasketListItemAdapter<Preorderitem> {

    public PreorderBasketListItemAdapter(@NonNull Context context, int resource, @NonNull List<Preorderitem> objects, Bundle args, BasketListItemAdapterListener mListener) {
        super(context, resource, objects, args, mListener);
        setIsPreorderView(true);
    }

    @Override
    protected void initView(Context context, int position) {

        vh.productmanualTare.setVisibility(View.GONE);
        vh.productdiscounttext.setVisibility(View.GONE);
        vh.productdiscountvalue.setVisibility(View.GONE);
        vh.itemOfferInfoText.setVisibility(View.GONE);

        vh.deleteItemBtn.setImageResource(R.drawable.garbage_red);
        // The listener keeps the position passed to initView, so a click asks the listener to
        // remove the item at that position, with true as the first argument.
        vh.deleteItemBtn.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View v) {
                mListener.removeBasketItem(true, position);
            }
        });
    }
}

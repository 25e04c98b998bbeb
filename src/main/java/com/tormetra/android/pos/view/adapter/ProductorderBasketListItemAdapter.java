/*
 * Fills one basket row from the item held by the base adapter. The line amount, tare, offer,
 * discount and voucher code each show or hide according to what the item holds. Offer and discount
 * are looked up through mListener, and every action goes back to mListener as well.
 * isBasketDisabled hides the delete button and turns off the discount tap. isCancellation makes
 * the delete button cancel the item instead of removing it.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tormetra.android.pos.R;
import com.tormetra.android.view.BaseClickListener;
import com.tormetra.base.pojo.Discount;
import com.tormetra.base.pojo.Offer;
import com.tormetra.base.pojo.Productorderitem;

import java.util.List;

/**
 * Rows of the sale's basket: line amount (PosCalculator's total), tare, offer and discount; a tap on the discount removes it,
 * the bin removes the item (or, in a cancellation, cancels it).
 */
public class ProductorderBasketListItemAdapter extends BasketListItemAdapter<Productorderitem> {

    public ProductorderBasketListItemAdapter(Context context, int resource, List<Productorderitem> objects, Bundle args,
                                             BasketListItemAdapterListener listener) {
        super(context, resource, objects, args, listener);
    }

    @Override
    protected void initView(Context context, final int position) {
        // The item comes from the base class's orderitem field, not from position. Without one,
        // the row's views are left as they were.
        final Productorderitem item = orderitem;
        if (item == null) {
            return;
        }
        // the line's amount after discount and rounding, as PosCalculator set it
        vh.productsum.setText(priceFormatter.format(item.getTotal()));

        // Only a positive tare is shown; a null or 0 tare hides the line. Each branch in this
        // method sets visibility one way or the other, so nothing depends on what the view showed
        // before.
        if (item.getTare() != null && item.getTare() > 0) {
            vh.productmanualTare.setVisibility(View.VISIBLE);
            vh.productmanualTare.setText(context.getString(R.string.basket_item_tare, weightFormatter.format(item.getTare())));
        } else {
            vh.productmanualTare.setVisibility(View.GONE);
        }

        // The offer id is resolved through the listener. An id that it cannot resolve hides the
        // offer text, just as a missing id does.
        Offer offer = item.getOffer_id() != null ? mListener.getOffer(item.getOffer_id()) : null;
        if (offer != null) {
            vh.itemOfferInfoText.setVisibility(View.VISIBLE);
            vh.itemOfferInfoText.setText(context.getString(R.string.basket_item_offer, offer.getDescription()));
        } else {
            vh.itemOfferInfoText.setVisibility(View.GONE);
        }

        Discount discount = item.getDiscount_id() != null ? mListener.getDiscountById(item.getDiscount_id()) : null;
        if (discount != null) {
            vh.productdiscounttext.setVisibility(View.VISIBLE);
            vh.productdiscountvalue.setVisibility(View.VISIBLE);
            vh.productdiscounttext.setText(discount.getDescription());
            // A minus sign is put in front of the formatted amount, and a null discount value is
            // shown as a formatted 0 with the sign.
            vh.productdiscountvalue.setText("-" + priceFormatter.format(item.getDiscountvalue() != null ? item.getDiscountvalue() : 0));
            // With the basket disabled the listener is null, so the discount text still shows but
            // a tap on it does nothing.
            vh.productdiscounttext.setOnClickListener(isBasketDisabled ? null : new BaseClickListener() {
                @Override
                public void onHandleClick(View v) {
                    mListener.removeDiscount(item);
                }
            });
        } else {
            vh.productdiscounttext.setVisibility(View.GONE);
            vh.productdiscountvalue.setVisibility(View.GONE);
        }

        if (item.getVouchercode() != null) {
            vh.voucherInfo.setVisibility(View.VISIBLE);
            vh.voucherInfo.setText(item.getVouchercode());
        } else {
            vh.voucherInfo.setVisibility(View.GONE);
        }

        // The button is hidden when the basket is disabled, but its listener is still set.
        vh.deleteItemBtn.setVisibility(isBasketDisabled ? View.GONE : View.VISIBLE);
        vh.deleteItemBtn.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View v) {
                if (isCancellation) {
                    // In a cancellation, the adapter's whole item list is passed along with the
                    // item.
                    mListener.onCompleteItemCancellation(item, getObjects());
                } else {
                    // The position is the one captured when this row was bound.
                    mListener.removeBasketItem(false, position);
                }
            }
        });
    }
}

/*
 * Lets RecyclerView's DiffUtil work out which basket cards to move, insert, remove or rebind
 * between two item lists. DiffUtil reads the two sizes and pairs items with areItemsTheSame. It
 * calls areContentsTheSame only for pairs it has matched, and rebinds the card when that returns
 * false.
 */
package com.tormetra.android.pos.helper;

import androidx.recyclerview.widget.DiffUtil;

import com.tormetra.base.pojo.Productorderitem;

import java.util.List;
import java.util.Objects;

/**
 * Compares two states of the basket's items for the basket cards: the same item is the one of the
 * same product (packing unit and name), its contents the same when nothing shown on the card
 * changed.
 */
public class OrderitemDiffUtilsCallback extends DiffUtil.Callback {

    private final List<Productorderitem> oldItems;
    private final List<Productorderitem> newItems;

    /**
     * Both lists are used as passed. If old and new are the same list object, every position
     * compares equal and no change is found.
     */
    public OrderitemDiffUtilsCallback(List<Productorderitem> oldItems, List<Productorderitem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Productorderitem oldItem = oldItems.get(oldItemPosition);
        Productorderitem newItem = newItems.get(newItemPosition);
        // Identity is the packing unit id plus the product name. Two basket lines for the same
        // product in the same unit therefore match each other, and both values may be null on both
        // sides.
        return Objects.equals(oldItem.getPackingunit_id(), newItem.getPackingunit_id())
                && Objects.equals(oldItem.getProductname(), newItem.getProductname());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Productorderitem oldItem = oldItems.get(oldItemPosition);
        Productorderitem newItem = newItems.get(newItemPosition);
        // Every field that the card shows is compared, including the cancelled flag, so cancelling
        // a line redraws its card. A change in any field not listed here leaves the card as it
        // was.
        return Objects.equals(oldItem.getQuantity(), newItem.getQuantity())
                && Objects.equals(oldItem.getPrice(), newItem.getPrice())
                && oldItem.getTotal() == newItem.getTotal()
                && Objects.equals(oldItem.getTare(), newItem.getTare())
                && Objects.equals(oldItem.getDiscount_id(), newItem.getDiscount_id())
                && Objects.equals(oldItem.getDiscountvalue(), newItem.getDiscountvalue())
                && Objects.equals(oldItem.getOffer_id(), newItem.getOffer_id())
                && Objects.equals(oldItem.getSpecialprice(), newItem.getSpecialprice())
                && Objects.equals(oldItem.getRoundingvalue(), newItem.getRoundingvalue())
                && Objects.equals(oldItem.getPiececountforweighing(), newItem.getPiececountforweighing())
                && Objects.equals(oldItem.getVouchercode(), newItem.getVouchercode())
                && oldItem.is_canceled() == newItem.is_canceled();
    }
}

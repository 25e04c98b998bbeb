package com.tormetra.android.pos;

import android.view.View;

/**
 * Clicks on a basket card: its delete button, and a long click that removes the item's discount.
 */
public interface BasketItemClickListener {

    void onDeleteBasketItem(View view);

    boolean onRemoveDiscount(View view);
}

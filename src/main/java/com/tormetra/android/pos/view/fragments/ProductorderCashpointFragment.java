/*
 * Gives a CashPointFragment its two children for a cash point sale and relays the basket's
 * requests. The basket is a ProductorderBasketFragment started in CASHPOINT mode, and the grid is
 * a TabbedProductGridFragment whose arguments come from BundleHelper.getProductgridBundle(false).
 * Basket clicks, history, close and back-to-cashdesk go unchanged to getListener(); basket clicks
 * pass false as the first argument and history passes null.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;

import com.tormetra.android.pos.cashdesk.ProductviewFragment;
import com.tormetra.android.pos.helper.BundleHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Cash point variant of the regular sale: the sale's basket beside the sale product view.
 */
@AndroidEntryPoint(CashPointFragment.class)
public class ProductorderCashpointFragment extends Hilt_ProductorderCashpointFragment {

    @Override
    public BasketFragment initBasket() {
        Bundle arguments = new Bundle();
        arguments.putInt("basket_fragmentmode", BasketFragment.FRAGMENTMODE.CASHPOINT);
        // Arguments are set on a plain instance before it is returned, so the framework can
        // recreate the basket later from the same Bundle.
        BasketFragment basketFragment = new ProductorderBasketFragment();
        basketFragment.setArguments(arguments);
        return basketFragment;
    }

    @Override
    public ProductviewFragment initProductgrid() {
        TabbedProductGridFragment fragment = new TabbedProductGridFragment();
        fragment.setArguments(BundleHelper.getProductgridBundle(false));
        return fragment;
    }

    @Override
    public void onBasketItemClick(int position) {
        getListener().onBasketItemClick(false, position);
    }

    @Override
    public void showProductOrderHistoryFragment() {
        getListener().showProductorderHistoryFragment(null);
    }

    @Override
    public void onCloseView() {
        getListener().onCloseView();
    }

    @Override
    public void onBackToCashdesk() {
        getListener().onBackToCashdesk();
    }
}

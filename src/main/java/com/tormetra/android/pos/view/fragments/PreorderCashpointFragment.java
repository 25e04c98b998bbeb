/*
 * Runs the cash-point screen in preorder mode by overriding CashPointFragment's factory and
 * callback methods. initBasket and initProductgrid create the two child fragments with preorder
 * flags in their arguments. The click and basket callbacks either force the preorder flag to true
 * or forward it, before handing on to the superclass or the listener.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;

import com.tormetra.android.pos.helper.BundleHelper;
import com.tormetra.base.pojo.Preorder;
import com.tormetra.base.pojo.Preorderitem;
import com.tormetra.base.pojo.Productviewgroupitem;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(CashPointFragment.class)
public class PreorderCashpointFragment extends Hilt_PreorderCashpointFragment {

    public static final String FRAGTAG = CashPointFragment.class.getName();
    private static final String LOGTAG = CashPointFragment.class.getName();

    @Override
    public BasketFragment initBasket() {
        // The basket fragment reads these arguments: the preorder flag set to true and the
        // PREORDER fragment mode.
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_preorder", true);
        arguments.putInt("basket_fragmentmode", BasketFragment.FRAGMENTMODE.PREORDER);
        BasketFragment<Preorder, Preorderitem> basketFragment = new PreorderBasketFragment();
        basketFragment.setArguments(arguments);
        return basketFragment;
    }

    @Override
    public TabbedProductGridFragment initProductgrid() {
        TabbedProductGridFragment fragment = new TabbedProductGridFragment();
        // Takes the grid arguments from BundleHelper, with true passed as its flag.
        Bundle args = BundleHelper.getProductgridBundle(true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCashPointGridItemClicked(boolean isPreOrder, Productviewgroupitem productviewgroupitem) {
        // Ignores the isPreOrder argument and always passes true, so every grid click is handled
        // as a preorder item.
        super.onCashPointGridItemClicked(true, productviewgroupitem);
    }

    public void onBasketItemClick(int selectedItemPos) {
        // Always sends true as the preorder flag together with the tapped position.
        getListener().onBasketItemClick(true, selectedItemPos);
    }

    @Override
    public void removeBasketItem(boolean isPreorder, int selectedItemPos) {
        // The listener takes the position first and the flag second, the reverse of this method's
        // parameter order.
        getListener().removeBasketItem(selectedItemPos, isPreorder);
    }

    @Override
    public void onBackToCashdesk() {
        getListener().onBackToCashdesk();
    }

    @Override
    public void onCloseView() {
        getListener().onCloseView();
    }

    public void onShowSearchProductView() {
    }

    @Override
    public void showProductOrderHistoryFragment() {
    }
}

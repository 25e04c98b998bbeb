/*
 * Abstract cash-point screen that hosts a basket fragment and a product-grid fragment as children
 * and passes their callbacks on to a CashPointFragmentListener. onCreate binds the listener: the
 * parent fragment if there is one, otherwise the activity. onCreateView reuses, restores or
 * creates the basket through initBasket, then shows the product grid through initProductgrid.
 * Before a grid click reaches the listener, it gets the basket's finish-button visibility and
 * numpad text added to it. While resumed, an update_prices broadcast refreshes the current tab of
 * the product grid.
 */
package com.tormetra.android.pos.view.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.cashdesk.ProductviewFragment;
import com.tormetra.android.pos.helper.CashpointOrderHolder;
import com.tormetra.android.pos.viewmodel.CashpointActivityViewModel;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.android.signage.R;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.util.List;

/**
 * The cancellation and printing callbacks of these interfaces are empty here. Subclasses supply
 * the basket, the grid and onBasketItemClick.
 */
public abstract class CashPointFragment extends Fragment
        implements BasketFragment.BasketFragmentListener
                , ProductviewFragment.ProductviewFragmentListener
                , XBonFragment.XBonFragmentListener {

    public static final String FRAGTAG = CashPointFragment.class.getName();



    /**
     * Survives view recreation because it lives on the fragment instance. onCreateView decides
     * whether to keep it.
     */
    private BasketFragment basketFragment;
    private CashPointFragmentListener mListener;
    protected CashpointActivityViewModel cashpointActivityViewModel;

    private void onAttachCustomActivity(Activity activity) {
        try {
            // A host that does not implement the interface fails here, with a message naming the
            // host, rather than on a later callback.
            mListener = (CashPointFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement CashPointFragmentListener");
        }
    }

    private void onAttachCustomFragment(Fragment fragment) {
        try {
            mListener = (CashPointFragmentListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment + " must implement CashPointFragmentListener");
        }
    }

    public CashPointFragmentListener getListener() {
        return this.mListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener must be bound before any child callback arrives, which is why this happens
        // in onCreate, ahead of view creation.
        if (getParentFragment() == null) {
            onAttachCustomActivity(getActivity());
        } else {
            onAttachCustomFragment(getParentFragment());
        }

        // Scoped to the activity, so every fragment that asks for CashpointActivityViewModel from
        // the same activity gets the same instance.
        cashpointActivityViewModel = new ViewModelProvider(requireActivity())
                .get(CashpointActivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(2131623987, container, false);

        FragmentManager fragmentManager = getChildFragmentManager();

        // drop a basket that is no longer visible so it gets recreated
        if (basketFragment != null && !basketFragment.isVisible()) {
            // Clearing the field sends the code below into the restore path or the initBasket
            // path.
            basketFragment = null;
            WiLog.d("CashpointFragment", "set basketfragment = null");
        }
        // a recreated fragment takes the basket that its child fragment manager restored
        if (basketFragment == null && savedInstanceState != null) {
            basketFragment = (BasketFragment) fragmentManager.findFragmentById(R.id.cashpoint_order_basket);
        }
        if (basketFragment == null) {
            basketFragment = initBasket();
            // getCashpointBasketFragment finds this basket only when its getFragtag equals
            // ProductorderBasketFragment.FRAGTAG.
            fragmentManager.beginTransaction().add(R.id.cashpoint_order_basket, basketFragment, basketFragment.getFragtag()).commit();
        } else {
            // Detaching and attaching in one transaction keeps the existing instance but makes it
            // rebuild its view inside the new layout.
            fragmentManager.beginTransaction().detach(basketFragment).attach(basketFragment).commit();
        }

        showProductGridFragment(fragmentManager);

        return view;
    }

    public void showProductGridFragment(FragmentManager fragmentManager) {
        // The lookup uses TabbedProductGridFragment.FRAGTAG, so an existing grid is reused only if
        // initProductgrid's fragment was added under that same tag.
        ProductviewFragment productGridFragement = getProductGridFragement();

        if (productGridFragement == null) {
            ProductviewFragment productviewFragment = initProductgrid();
            // Replace removes any fragment already in the grid container before adding the new
            // one.
            fragmentManager.beginTransaction()
                    .replace(R.id.cashpoint_orders_productgrid, productviewFragment, productviewFragment.getFragmentTag()).commit();
        } else {
            fragmentManager.beginTransaction().detach(productGridFragement).attach(productGridFragement).commit();
        }
    }

    /**
     * Highlights the view if its user tag matches the active user.
     */
    public void setColor(View view) {
        Long activeUserId = CashpointOrderHolder.getInstance().getActiveUserId();
        // Compares primitive long values, so two distinct Long objects holding the same id still
        // match.
        if (activeUserId.longValue() == ((Long) view.getTag(R.id.tag_userid)).longValue()) {
            view.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_dark));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.button_material_light));
        }
    }

    public void refreshProductGrid() {
        FragmentManager fragmentManager = getChildFragmentManager();
        TabbedProductGridFragment productgridFragment = (TabbedProductGridFragment) fragmentManager.findFragmentByTag(TabbedProductGridFragment.FRAGTAG);
        // Refreshes only the current tab of the grid found by tag; the basket is left as it is.
        productgridFragment.refreshCurrentTab();
    }

    private final BroadcastReceiver refreshProductGridFragment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshProductGrid();
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Registered as exported, so an update_prices broadcast from outside this app is
            // delivered as well.
            ContextCompat.registerReceiver(getActivity(),
                    refreshProductGridFragment,
                    new IntentFilter("update_prices"),
                    ContextCompat.RECEIVER_EXPORTED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered in onPause to match the registration in onResume.
        getActivity().unregisterReceiver(refreshProductGridFragment);
    }

    public BasketFragment getCashpointBasketFragment() {
        return (BasketFragment) getChildFragmentManager().findFragmentByTag(ProductorderBasketFragment.FRAGTAG);
    }

    public ProductviewFragment getProductGridFragement() {
        return (TabbedProductGridFragment) getChildFragmentManager()
                .findFragmentByTag(TabbedProductGridFragment.FRAGTAG);
    }

    /**
     * A tag with no matching fragment does nothing. The new arguments are merged only when the
     * fragment already has an arguments bundle, and they are merged before commit, so the view
     * rebuilt by the detach-attach sees them.
     */
    public void refreshFragment(String tag, Bundle arguments) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.detach(fragment);
            if (fragment.getArguments() != null) {
                fragment.getArguments().putAll(arguments);
            }
            transaction.attach(fragment);
            transaction.commit();
        }
    }

    @Override
    public void numPadEnter(Double value) {
        // Numpad input goes straight to the listener, untouched.
        mListener.numPadEnter(value);
    }

    @Override
    public void onFinishPreorderBtn() {
        mListener.onFinishPreorderBtn();
    }

    /**
     * This callback and the next three cancellation callbacks do nothing at this level.
     */
    @Override
    public void onBeforeCancelOrder(long cashpointId, Long paymentId, Long reason) {

    }

    @Override
    public void cancelOrderItems(List<Productorderitem> items, double cancellationReasonId) {

    }

    @Override
    public void onFinishCancellationBtn() {

    }

    @Override
    public void onPartialItemCancellation(int position) {

    }

    @Override
    public void onCashPointGridItemClicked(boolean isPreorderOptionSelected, Productviewgroupitem productviewgroupitem) {
        // Reads from the basketFragment field through its getter, so it depends on onCreateView
        // having set or restored that field.
        boolean finishBuyBtnVisible = getBasketFragment().isFinishBuyBtnVisible();
        String numPadContent = getBasketFragment().getNumpadTextAsString();
        mListener.onCashPointGridItemClicked(finishBuyBtnVisible, numPadContent, isPreorderOptionSelected, productviewgroupitem);
    }

    public BasketFragment getBasketFragment() {
        return basketFragment;
    }

    public void setBasketFragment(BasketFragment basketFragment) {
        this.basketFragment = basketFragment;
    }

    @Override
    public void triggerPendingNewProductviewgroupitem(Productviewgroupitem productviewgroupitem) {
        // A pending item is handled like a grid click with no preorder option selected.
        onCashPointGridItemClicked(false, productviewgroupitem);
    }

    @Override
    public void removeBasketItem(boolean isActivePreorderGroup, int position) {
        // The two arguments change places here, because the listener takes the position first.
        mListener.removeBasketItem(position, isActivePreorderGroup);
    }

    @Override
    public void removeDiscount(Productorderitem productorderitem) {
        mListener.removeDiscount(productorderitem);
    }

    @Override
    public void printOrder(long orderId) {
        // not needed for cashpoint here
    }

    // *********************************************************************************************
    // **** abstract methods *******************************************************************************

    @Override
    public abstract void onBasketItemClick(int position);

    /**
     * Called only when no basket was kept or restored, and its getFragtag becomes the tag under
     * which the basket is added.
     */
    public abstract BasketFragment initBasket();


    /**
     * The returned fragment replaces the grid container's contents under its getFragmentTag.
     */
    public abstract ProductviewFragment initProductgrid();

    // **** interface *************************************************************************************

    public interface CashPointFragmentListener {
        void onBasketItemClick(boolean showNumpad, int position);
        void removeBasketItem(int position, boolean isActivePreorderGroup);
        void removeDiscount(Productorderitem productorderitem);
        /**
         * Receives the basket state collected in onCashPointGridItemClicked along with the clicked
         * item.
         */
        void onCashPointGridItemClicked(boolean finishBuyBtnVisible,
                                        String numPadContent,
                                        boolean isPreorderOptionSelected,
                                        Productviewgroupitem productviewgroupitem);
        void numPadEnter(Double value);
        void onFinishPreorderBtn();
        void viewZbon(ZbonPrint object, boolean issue, boolean preview, String special);

        void showNewPreorderDialog();

        void showProductorderHistoryFragment(Bundle arguments);

        void onCloseView();

        void onBackToCashdesk();

        void showNewSelfPickerDialog(String title);

        void showPasswordDialog(boolean takePassword, boolean staySilent, String specialFunction, String message);
    }

}

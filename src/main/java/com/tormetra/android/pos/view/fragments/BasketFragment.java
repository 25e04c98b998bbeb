/*
 * Abstract base for basket screens, generic over the order type and its item type. Subclasses
 * provide the order lookup, the item list, the list adapter, the title, the row labels and values,
 * and the rules for button visibility. onCreate binds mListener to the parent fragment if there is
 * one, or else to the activity, and either must implement BasketFragmentListener. onCreateView
 * reads the mode and the order id from the arguments, fills mDataset, and sets up the adapter,
 * title, rows, buttons and numpad in that order. While the fragment is resumed, two broadcast
 * receivers refresh the basket and show or hide the finish button. Most adapter and numpad
 * callbacks either go to mListener or are answered from the injected repositories.
 */
package com.tormetra.android.pos.view.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.BuildConfig;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.CancellationHelper;
import com.tormetra.android.pos.helper.EspressoIdlingResource;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.view.adapter.BasketListItemAdapter;
import com.tormetra.android.view.BaseListItemClickListener;
import com.tormetra.base.poji.Order;
import com.tormetra.base.poji.OrderItem;
import com.tormetra.base.pojo.Discount;
import com.tormetra.base.pojo.Offer;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Paymenttype;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the listener for both its numpad child fragment and its list adapter, so callbacks from
 * either arrive here.
 */
public abstract class BasketFragment<T extends Order, T2 extends OrderItem>  extends Fragment implements NumPadFragment.NumPadFragmentListener, BasketListItemAdapter.BasketListItemAdapterListener  {

    private static final String LOGTAG = BasketFragment.class.getCanonicalName();
    /**
     * The same list object passed to initListItemAdapter, later cleared and refilled in place
     * instead of being replaced.
     */
    protected List<T2> mDataset;
    BasketListItemAdapter mAdapter;
    /**
     * Built in onCreateView from the current resources configuration.
     */
    NumberFormat currencyFormatter;
    DateFormat dateFormatter = WiposUtils.getDateFormatter();
    DateFormat dateTimeFormatter = WiposUtils.getDateTimeFormatter();

    /**
     * Loaded in onCreateView and loaded again by every refreshBasketItemList call.
     */
    T order;

    @Inject
    BoothconfigRepository boothconfigRepository;

    @Inject
    DiscountRepository discountRepository;

    @Inject
    OfferRepository offerRepository;

    @Inject
    ProductviewRepository productviewRepository;

    @Inject
    PackingunitRepository packingunitRepository;

    @Inject
    CancellationHelper cancellationHelper;

    long mLastFinishOrderBtnClickTime = 0;

    //Xml
    NumPadFragment numPadFragment;
    boolean showNumpad;
    boolean showNumpadWithoutSpecialButtons;
    RelativeLayout numpadContainerLayout;
    FrameLayout numpadContainer;
    Button specialFunctionsBtn;
    Button finishOrderBtn;
    Button basketHistoryBtn;

    ImageButton basketMenuBtn;
    ImageButton flushOrderBtn;
    TextView basketRowOneLabel;
    TextView basketRowOneValue;
    TextView basketRowTwoLabel;
    TextView basketRowTwoValue;
    TextView basketRowThreeLabel;
    TextView basketRowThreeValue;
    Button cancellationBtn;
    ImageButton printBtn;
    private ListView basketItemListView;
    ProgressBar progressBar;
    TextView basketTitel;
    /**
     * Stays null when the fragment has no arguments. Both the refresh receiver and
     * getSettingsForBasketItem call equals on it, so a basket fragment needs arguments. A missing
     * key yields 0, which matches none of the FRAGMENTMODE values.
     */
    Integer fragmentmode;
    /**
     * These are boxed Integer constants, so the code compares them to fragmentmode with equals,
     * not ==.
     */
    public static class FRAGMENTMODE {
        public static final Integer CASHPOINT = 1;
        public static final Integer PREORDER = 2;
        public static final Integer CANCELLATION = 3;
        public static final Integer HISTORY_VIEW = 4;
    }
    public interface BasketFragmentListener {
        void numPadEnter(Double value);
        void removeBasketItem(boolean isItemCountDecrease, int orderItemPosition);
        void removeDiscount(Productorderitem productorderitem);
        void onFinishPreorderBtn();
        void onFinishCancellationBtn();
        void onBeforeCancelOrder(long orderId, Long registerId, Long userId);
        void cancelOrderItems(List<Productorderitem> itemsToCancel, double totalQuantity);
        void showProductOrderHistoryFragment();
        void onBasketItemClick(int orderItemPosition);
        void onPartialItemCancellation(int itemPosition);
        void triggerPendingNewProductviewgroupitem(Productviewgroupitem productviewgroupitem);
        void printOrder(long orderId);
    }

    public abstract String getFragtag();

    /**
     * TitelAnzeige im Warenkorb: Je nach Modus Normal oder Vorbestellung
     */
    protected abstract String getBasketTitle();

    protected abstract boolean getShowNumpad();

    protected abstract boolean getShowNumpadWithoutSpecialBtns();

    protected abstract void showFinishOrderBtn();

    protected abstract void setRowLabels();

    protected abstract void setRowValues(View v);

    protected abstract T getOrder(Long orderId);

    protected abstract List<T2> getDataset(T order);

    protected abstract BasketListItemAdapter initListItemAdapter(Context context, int layout, List<T2> orderItems, Bundle arguments, BasketListItemAdapter.BasketListItemAdapterListener listener);

    @Override
    public void refreshBasketItemList() {
        // This returns early when the subclass finds no order. The order is read again, so a
        // replaced order (e.g. a new basket) is shown.
        if((order = getOrder(null)) == null) return;
        // Unlike onCreateView, which goes through getDataset, this step takes
        // order.getOrderItems() as it is.
        List<T2> orderitems = order.getOrderItems();
        mDataset.clear();
        mDataset.addAll(orderitems);
        // Needed because the list was changed in place, and the adapter has no other way to learn
        // of the change.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * With showNumpad false, any existing numpad is hidden and both containers collapse to GONE.
     * Otherwise an existing fragment under NumPadFragment.FRAGTAG, for example one restored by the
     * child manager, is reused and shown instead of adding a second one. These commits are
     * scheduled, not run at once, so the numpad is not attached as soon as this method returns.
     */
    public void initNumpad() {
        if (!showNumpad) {
            if (getChildFragmentManager().findFragmentByTag(NumPadFragment.FRAGTAG) != null) {
                numPadFragment = (NumPadFragment) getChildFragmentManager().findFragmentByTag(NumPadFragment.FRAGTAG);
                getChildFragmentManager().beginTransaction().hide(numPadFragment).commit();
            }
            numpadContainer.setVisibility(View.GONE);
            numpadContainerLayout.setVisibility(View.GONE);
            return;
        }

        if (getChildFragmentManager().findFragmentByTag(NumPadFragment.FRAGTAG) == null) {
            numPadFragment = NumPadFragment.newInstance(showNumpadWithoutSpecialButtons,false,null,null, false,null,false, 3);
            getChildFragmentManager().beginTransaction().replace(R.id.numpad_container, numPadFragment, NumPadFragment.FRAGTAG).commit();
        } else {
            numPadFragment = (NumPadFragment) getChildFragmentManager().findFragmentByTag(NumPadFragment.FRAGTAG);
            getChildFragmentManager().beginTransaction().show(numPadFragment).commit();
        }
    }

    public void onRefreshBasket(boolean isOrderStorno) {
        refreshBasketItemList();
        handleFinishBuyBtnVisibilty();
        clearNumpadColor();
        // Scrolls to the last row. With an empty basket the position passed is -1.
        basketItemListView.smoothScrollToPosition(mAdapter.getCount() - 1);

        // Only in test builds does a refresh mark one pending operation as done on the Espresso
        // idling resource.
        if (BuildConfig.IS_TESTING.get()) {
            EspressoIdlingResource.decrementIfNotIdle();
        }
    }

    abstract protected void handleFinishBuyBtnVisibilty();
    abstract public  boolean isFinishBuyBtnVisible();

    @Override
    public void numberPressed(String value){
    }

    private void clearNumpadColor() {
     if (numPadFragment!=null)  {
         numPadFragment.clearNumPad();
     }
    }


    protected abstract void handleTitlebarButtonVisibility();

    /**
     * Returns an empty string when there is no numpad or it is hidden, for example when showNumpad
     * is false.
     */
    public String getNumpadTextAsString() {
     if(numPadFragment!=null&&numPadFragment.isVisible()){
         return numPadFragment.getNumpadDisplayVauleAsText();

     }else{
         return "";
     }
    }

    /**
     * Set in onCreate. Every forwarding callback below calls it without a null check.
     */
    BasketFragmentListener mListener;

    /**
     * A host that does not implement the listener fails at once with a ClassCastException that
     * names the host.
     */
    private void onAttachCustomActivity(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (BasketFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement BasketFragmentListener");
        }
    }

    private void onAttachCustomFragment(Fragment fragment) {
        try {
            mListener = (BasketFragmentListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment + " must implement BasketFragmentListener");
        }
    }


    /**
     * Reacts to "update_basket_fragment" broadcasts, except in history view, where the shown order
     * stays as it is. The "is_new_order" extra defaults to false.
     */
    private final BroadcastReceiver refreshBasketFragmentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WiLog.i(LOGTAG, "[saveOrder] refreshBasketFragmentReceiver called");
            if (!fragmentmode.equals(FRAGMENTMODE.HISTORY_VIEW)) {
                boolean isNewOrder = intent.getBooleanExtra("is_new_order", false);
                onRefreshBasket(isNewOrder);

            }
        }
    };

    /**
     * Both receivers exist only between onResume and onPause. RECEIVER_NOT_EXPORTED means they do
     * not receive broadcasts from other apps.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null) {
            ContextCompat.registerReceiver(
                    getActivity(),
                    refreshBasketFragmentReceiver,
                    new IntentFilter("update_basket_fragment"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
            );

            ContextCompat.registerReceiver(
                    getActivity(),
                    showFinishBuyBtn,
                    new IntentFilter("finish_basket"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Each unregister call pairs with a registration in onResume. Unregistering a receiver that
     * was never registered throws IllegalArgumentException.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(getActivity() != null) {
            getActivity().unregisterReceiver(refreshBasketFragmentReceiver);
            getActivity().unregisterReceiver(showFinishBuyBtn);
        }
    }

    /**
     * A parent fragment is chosen over the activity, so a basket nested in a fragment reports to
     * that fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getParentFragment() != null) onAttachCustomFragment(getParentFragment());
        else onAttachCustomActivity(getActivity());
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.basket_fragment, container, false);

        // Hides the soft keyboard if a view in the activity holds focus, so it does not cover the
        // basket.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);

        //Klavier schließen
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }

        // Both flags must be set before initNumpad runs at the end of this method.
        showNumpad = getShowNumpad();
        showNumpadWithoutSpecialButtons = getShowNumpadWithoutSpecialBtns();
        Bundle args = this.getArguments();

        // fragmentmode has to be assigned before getSettingsForBasketItem, which reads it. The
        // extra settings go into the args bundle, which is then passed to initListItemAdapter, so
        // in history view the adapter receives "basket_disabled" set to true.
        if (args != null) {
            fragmentmode = args.getInt("basket_fragmentmode");
            args.putAll(getSettingsForBasketItem());
        }
        currencyFormatter = WiposUtils.getCurrencyFormatter(getResources().getConfiguration());
        basketTitel = v.findViewById(R.id.basketTitle);
        basketHistoryBtn = v.findViewById(R.id.basket_history_btn);
        specialFunctionsBtn = v.findViewById(R.id.special_functions_btn);
        basketRowOneLabel = v.findViewById(R.id.basketRowOneLabel);
        basketRowTwoLabel = v.findViewById(R.id.basketRowTwoLabel);
        basketRowThreeLabel = v.findViewById(R.id.basketRowThreeLabel);
        basketRowOneValue = v.findViewById(R.id.basketRowOneValue);
        basketRowTwoValue = v.findViewById(R.id.basketRowTwoValue);
        basketRowThreeValue = v.findViewById(R.id.basketRowThreeValue);
        cancellationBtn = v.findViewById(R.id.cancellation_btn);
        printBtn = v.findViewById(R.id.print_btn);
        finishOrderBtn = v.findViewById(R.id.finish_order_btn);
        progressBar = v.findViewById(R.id.progressbar);
        numpadContainer = v.findViewById(R.id.numpad_container);
        numpadContainerLayout = v.findViewById(R.id.numpad_container_layout);
        basketItemListView = v.findViewById(R.id.basket_item_list_view);
        //Order laden

        boolean hasOrderIdParam = (args != null && args.containsKey("productorder_id"))
                && args.getLong("productorder_id") > 0;
        Long orderId = hasOrderIdParam ? Long.valueOf(args.getLong("productorder_id")) : null;
        order = getOrder(orderId);
        // A new list is built each time the view is created, and it stays empty when getOrder
        // returns null.
        mDataset = new ArrayList<>();
        if (order != null) {
            mDataset.addAll(getDataset(order));
        }
        mAdapter = initListItemAdapter(getActivity(), R.layout.basket_fragment, mDataset, args, this);
        basketItemListView.setAdapter(mAdapter);

        basketItemListView.setOnItemClickListener(new BaseListItemClickListener() {
            @Override
            public void onHandleItemClick(@NonNull AdapterView<?> parent, @NonNull View v, int checkedId, long id) {
                // The clicked row's position is passed to the listener as the order item position.
                mListener.onBasketItemClick(checkedId);
            }
        });

        // The subclass hooks run only after every view field is found and the adapter is set, so
        // they can use those fields.
        basketTitel.setText(getBasketTitle());
        setRowLabels();
        setRowValues(v);
        handleTitlebarButtonVisibility();
        initNumpad();
        return v;
    }

    /**
     * Only history view adds a setting, "basket_disabled" set to true. Every other mode returns an
     * empty bundle.
     */
    public Bundle getSettingsForBasketItem() {

        Bundle bundle = new Bundle();
        if (fragmentmode.equals(FRAGMENTMODE.HISTORY_VIEW)) {
            bundle.putBoolean("basket_disabled", true);
        }

        return bundle;
    }

    public void hideFinishOrderBtn() {
        if (finishOrderBtn != null) {
            finishOrderBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Only the quantity is forwarded. The packing unit code is dropped here.
     */
    @Override
    public void numPadEnter(Double quantity, long packingunitCode) {
        mListener.numPadEnter(quantity);
    }


    @Override
    public void onNumpadEnter() {
    }


    @Override
    public Productviewgroupitem getProductviewgroupitem(long packingunitId, boolean includeDisabled) {
        return productviewRepository.getProductviewgroupitemByPackingunitId(packingunitId, includeDisabled);
    }

    @Override
    public Packingunit getPackingunitById(long packingunitId) {
        return packingunitRepository.getPackingunitById(packingunitId);
    }

    @Override
    public Discount getDiscountById(long discountId) {
        return discountRepository.getDiscountById(discountId);
    }

    @Override
    public Offer getOffer(long productorderitemId) {
        return offerRepository.getOfferById(productorderitemId);
    }

    /**
     * This base class supplies no payment types and returns null.
     */
    @Override
    public LongSparseArray<Paymenttype> getActivePaymenttypes() {
        return null;
    }

    @Override
    public void removeBasketItem(boolean isItemCountDecrease, int orderItemPosition) {
        mListener.removeBasketItem(isItemCountDecrease, orderItemPosition);
    }

    @Override
    public void showDiscountDialog() {
    }


    /**
     * The cancellation button becomes INVISIBLE and keeps its layout space, while the print button
     * becomes GONE and frees its space.
     */
    public void hideCancellationAndPrintBtn() {
        if (cancellationBtn != null) {
            cancellationBtn.setVisibility(View.INVISIBLE);
        }
        if (printBtn != null) {
            printBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void clearNumPad() {
    }

    /**
     * cancellationHelper chooses which items to cancel from the list. The quantity sent is that of
     * the clicked item only.
     */
    @Override
    public void onCompleteItemCancellation(Productorderitem productorderitem, List<Productorderitem> productorderitems) {
        List<Productorderitem> itemsToCancel = cancellationHelper.getItemsToCancel(productorderitem, productorderitems);
        mListener.cancelOrderItems(itemsToCancel, productorderitem.getQuantity());
    }

    @Override
    public void onPartialItemCancellation(int itemPosition) {
        mListener.onPartialItemCancellation(itemPosition);
    }

    @Override
    public boolean isCouponProductSet() {
        return false;
    }

    public BasketListItemAdapter<T2> getmAdapter() {
        return mAdapter;
    }



    /**
     * progressBar is assigned in onCreateView, so both spinner methods need the view to exist.
     */
    public void showWaitSpinner() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }

    public void hideWaitSpinner() {
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
    }

    @Override
    public void removeDiscount(Productorderitem productorderitem) {
        mListener.removeDiscount(productorderitem);
    }

    // Shows or hides the finish order button depending on the broadcast extra
    private final BroadcastReceiver showFinishBuyBtn = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false, so the button is hidden.
            if (intent.getBooleanExtra("show_finish_buy_btn", false)) {
                showFinishOrderBtn();
            } else {
                hideFinishOrderBtn();
            }

        }
    };


    /**
     * Unlike hideFinishOrderBtn, this method has no null check, so it must only be called after
     * onCreateView has run.
     */
    public void disableFinishOrderBtn() {
        finishOrderBtn.setEnabled(false);
    }

}

/*
 * Keeps what to show, a tour stop id, a transfer id or a feed item, in its own arguments Bundle
 * and passes it to TransferTabhostViewmodel.load. The view model's LiveData list is handed to
 * TransferPagerAdaper and toggles an empty view. The adapter calls back for each page's title and
 * for a per-transfer config Bundle. The view model builds that config from this fragment's flags,
 * and this fragment adds the daily closing. refreshContent rewrites the selection in the arguments
 * and reloads.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.pojo.FeedItemWrapper;
import com.tormetra.android.pos.view.adapter.TransferPagerAdaper;
import com.tormetra.android.pos.viewmodel.TransferTabhostViewmodel;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;
import com.tormetra.base.pojo.simple.workflow.DailyClosing;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The transfers of a tour stop, a single transfer or a feed row, one tab each
 * (TransferTabContentFragment). What a tab offers comes from the arguments; the actions go to the
 * TransferTabhostFragmentListener (the parent fragment, else the activity).
 */
@AndroidEntryPoint(Fragment.class)
public class TransferTabhostFragment extends Hilt_TransferTabhostFragment implements TransferPagerAdaper.TransferPagerAdapterCallback {

    public static final String FRAGTAG = TransferTabhostFragment.class.getName();

    /**
     * Several keys are the same strings TransferTabContentFragment reads, so each flag keeps its
     * name on both levels.
     */
    private static final String ARG_TOURSTOP_ID = "tourstop_id";
    private static final String ARG_TRANSFER_ID = "transfer_id";
    private static final String ARG_IS_SHIFT_CHANGE = "is_shift_change";
    private static final String ARG_NEGATIVE_POS_TO_ZERO = "show_negative_pos_to_zero_btn";
    private static final String ARG_ITEM_WRAPPER = "item_wrapper";
    private static final String ARG_ADD_TRANSFERAMOUNT = "show_add_transferamount_btn";
    private static final String ARG_IS_PSEUDO_TRANSFER = "is_pseudo_transfer";
    private static final String ARG_DAILY_CLOSING = "daily_closing_transfer_wrapper";
    private static final String ARG_SELECT_PRODUCT = "show_select_product_fragment";
    private static final String ARG_COMPLETABLE_WHEN_EMPTY = "is_completable_when_empty";

    /**
     * Null until onCreateView; reload checks it, while getPageTitle and
     * getTransferTabContentConfig rely on the adapter calling only after the view exists.
     */
    private TransferTabhostViewmodel viewModel;
    private TransferPagerAdaper pagerAdapter;

    /**
     * isPseudoTransfer: the transfer was made on this till and not synced yet (negative id); such a
     * transfer may be deleted while it is open.
     */
    public static TransferTabhostFragment newInstance(Long tourstopId, Long transferId, boolean isShiftChange,
                                                      boolean showAllNegativPosToZeroBtn, FeedItemWrapper itemWrapper,
                                                      boolean showAddTransferamountBtn, boolean isPseudoTransfer,
                                                      DailyClosing dailyClosing, boolean showSelectProductFragment,
                                                      boolean isCompletableWhenEmpty) {
        Bundle args = new Bundle();
        // Null ids leave their keys out; getLong turns an absent key back into null.
        if (tourstopId != null) {
            args.putLong(ARG_TOURSTOP_ID, tourstopId);
        }
        if (transferId != null) {
            args.putLong(ARG_TRANSFER_ID, transferId);
        }
        args.putBoolean(ARG_IS_SHIFT_CHANGE, isShiftChange);
        args.putBoolean(ARG_NEGATIVE_POS_TO_ZERO, showAllNegativPosToZeroBtn);
        args.putSerializable(ARG_ITEM_WRAPPER, itemWrapper);
        args.putBoolean(ARG_ADD_TRANSFERAMOUNT, showAddTransferamountBtn);
        args.putBoolean(ARG_IS_PSEUDO_TRANSFER, isPseudoTransfer);
        args.putSerializable(ARG_DAILY_CLOSING, dailyClosing);
        args.putBoolean(ARG_SELECT_PRODUCT, showSelectProductFragment);
        args.putBoolean(ARG_COMPLETABLE_WHEN_EMPTY, isCompletableWhenEmpty);
        TransferTabhostFragment fragment = new TransferTabhostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_tabhost, container, false);
        ViewPager pager = view.findViewById(R.id.transfer_tabhost_pager);
        View emptyView = view.findViewById(R.id.transfer_tabhost_empty);
        // The child fragment manager makes the tab fragments children of this one; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches resumed.
        pagerAdapter = new TransferPagerAdaper(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) view.findViewById(R.id.transfer_tabhost_tabs)).setupWithViewPager(pager);

        viewModel = new ViewModelProvider(this).get(TransferTabhostViewmodel.class);
        // Each emission replaces the adapter's list; the empty view is visible exactly when the
        // list has no transfers.
        viewModel.getTransfers().observe(getViewLifecycleOwner(), transfers -> {
            pagerAdapter.setTransferList(transfers);
            emptyView.setVisibility(transfers.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // The first load runs only after the adapter, observer and view model exist.
        reload();
        return view;
    }

    /**
     * Shows the tour stop's transfers, or the transfer.
     */
    public void refreshContent(Long tourstopId, Long transferId) {
        Bundle args = requireArguments();
        // The feed item is removed and not put back, so afterwards the selection rests on the two
        // ids alone.
        args.remove(ARG_ITEM_WRAPPER);
        args.remove(ARG_TOURSTOP_ID);
        args.remove(ARG_TRANSFER_ID);
        if (tourstopId != null) {
            args.putLong(ARG_TOURSTOP_ID, tourstopId);
        }
        // A negative id marks a pseudo transfer: -3 gives true, while 17 or null gives false.
        args.putBoolean(ARG_IS_PSEUDO_TRANSFER, transferId != null && transferId < 0);
        if (transferId != null) {
            args.putLong(ARG_TRANSFER_ID, transferId);
        }
        reload();
    }

    /**
     * Reads the transfers shown again (after a change).
     */
    public void reload() {
        // Before onCreateView the view model is null and nothing loads; the next onCreateView
        // loads from the updated arguments.
        if (viewModel != null) {
            Bundle args = requireArguments();
            viewModel.load(getLong(args, ARG_TOURSTOP_ID), getLong(args, ARG_TRANSFER_ID),
                    (FeedItemWrapper) args.getSerializable(ARG_ITEM_WRAPPER));
        }
    }

    private static Long getLong(Bundle args, String key) {
        // Bundle.getLong returns 0 for a missing key, so presence is checked first to keep null
        // distinct from 0.
        return args.containsKey(key) ? args.getLong(key) : null;
    }

    @Override
    public String getPageTitle(Transfer transfer) {
        return viewModel.getPageTitle(transfer);
    }

    @Override
    public Bundle getTransferTabContentConfig(Transfer transfer) {
        // Flags are read as newInstance stored them, except is_pseudo_transfer, which
        // refreshContent may have rewritten.
        Bundle args = requireArguments();
        Bundle config = viewModel.getTransferTabContentConfig(transfer, args.getBoolean(ARG_IS_SHIFT_CHANGE),
                args.getBoolean(ARG_NEGATIVE_POS_TO_ZERO), args.getBoolean(ARG_ADD_TRANSFERAMOUNT),
                args.getBoolean(ARG_IS_PSEUDO_TRANSFER), args.getBoolean(ARG_SELECT_PRODUCT),
                args.getBoolean(ARG_COMPLETABLE_WHEN_EMPTY));
        // The daily closing is copied into each tab's config as given, null when none was passed.
        config.putSerializable(ARG_DAILY_CLOSING, args.getSerializable(ARG_DAILY_CLOSING));
        return config;
    }

    /**
     * Implemented by the parent fragment or the activity.
     */
    public interface TransferTabhostFragmentListener {
        void showEnterAmountFragment(Transferamount clickedTransferamount);
        void setTransferamountCorrect(Transferamount transferamount);
        void addTransferamountBtnClicked(long transferId, boolean manualAddition);
        void goToCashpoint();
        void onStartTransferConfrimation(Long transferId);
        void startAddTransfer();
        void showSelectProductFragment(Long transferId);
        void deleteTransferamount(Transferamount deletedTransferamount);
        void setAllNegativePositionsToZero(Long transferId, boolean showToast);
        void deleteTransfer(Transfer deletedTransfer);
    }
}

/*
 * Shows one page of product cards in a RecyclerView; the page is chosen by a pvg id and a preorder
 * flag taken from the fragment's arguments. onCreate links to the parent fragment as a
 * GridListener and creates a ProductGridTabViewModel. It then observes the view model's item list,
 * span count and goods-issue dialog events, and posts the view model's init to the main thread.
 * onCreateView builds the grid with a GridCardAdapter. Card clicks go to the parent through
 * GridListener, while popup requests open a discount menu whose choice goes back to the view
 * model.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.BuildConfig;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.cashdesk.CashpointGridItemViewDataModel;
import com.tormetra.android.pos.helper.EspressoIdlingResource;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.view.adapter.GridCardAdapter;
import com.tormetra.android.pos.view.fragments.dialog.CreateGoodsissueDialogFragment;
import com.tormetra.android.pos.viewmodel.ProductGridTabViewModel;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public class ProductGrid extends Hilt_ProductGrid implements GridCardAdapter.GridCardAdapterListener {

    private static final String LOGTAG = ProductGrid.class.getName();
    /**
     * Main-looper handler used to run the view model's init after onCreate returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stores both values under BundleKeys, so onCreate can read them back, including after the
     * fragment is recreated from its arguments.
     */
    public static ProductGrid newInstance(long pvgId, boolean isPreorder) {
        Bundle args = new Bundle();
        args.putLong(BundleKeys.PVG_ID, pvgId);
        args.putBoolean(BundleKeys.IS_PREORDER, isPreorder);
        ProductGrid fragment = new ProductGrid();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView mRecyclerView;
    private GridCardAdapter mAdapter;
    private GridListener mListener;
    private ProductGridTabViewModel productGridTabViewModel;

    /**
     * Both stay null when the fragment has no arguments, and init then receives nulls.
     */
    private Long pvgid;
    private Boolean isPreorder;

    @Inject
    DiscountRepository discountRepository;

    /**
     * The parent fragment must implement this; onCreate casts the parent to it.
     */
    public interface GridListener {
        void onCashPointGridItemClicked(CashpointGridItemViewDataModel item);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Throws a ClassCastException that names the parent if the parent does not implement
        // GridListener.
        onAttachCustomFragment(getParentFragment());

        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives 0 for the id and false for the flag.
            pvgid = args.getLong(BundleKeys.PVG_ID, 0L);
            isPreorder = args.getBoolean(BundleKeys.IS_PREORDER, false);
        }

        // The view model is scoped to this fragment, so it outlives configuration changes along
        // with the fragment's ViewModelStore.
        productGridTabViewModel = new ViewModelProvider(this).get(ProductGridTabViewModel.class);

        // The adapter is created once, and this fragment handles both its card clicks and its
        // popup requests.
        if (mAdapter == null) {
            mAdapter = new GridCardAdapter();
            mAdapter.setOnClickListener(this);
        }

        // These observers use the fragment as lifecycle owner, so they get values only while it is
        // at least started, which is after onCreateView, and they are removed when it is
        // destroyed.
        productGridTabViewModel.getGridItemsViewDataModel().observe(this, cashpointGridItemViewDataModels -> {
            mAdapter.submitList(cashpointGridItemViewDataModels);
            // In test builds this marks the load begun by the posted init as finished, which lets
            // Espresso go on.
            if (BuildConfig.IS_TESTING.get()) {
                EspressoIdlingResource.decrementIfNotIdle();
            }
        });

        productGridTabViewModel.getSpanCount().observe(this, spanCount -> {
            // mRecyclerView is set in onCreateView, which runs before the fragment starts
            // receiving values.
            GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setSpanCount(spanCount);
            }
        });

        productGridTabViewModel.getShowGoodsissueDialog().observe(this, rxEvent -> {
            // Only events whose first value is true open the dialog; the bundle must carry
            // discountId, packingunitId, packingunitName, productlabel and isWeighProduct.
            if (rxEvent.first) {
                Bundle arguments = rxEvent.second;
                DialogFragment dialogFragment = CreateGoodsissueDialogFragment.newInstance(arguments.getLong("discountId"), arguments.getLong("packingunitId"),
                        arguments.getString("packingunitName"), arguments.getString("productlabel"), arguments.getBoolean("isWeighProduct"));
                // Shown in the parent's fragment manager under the dialog's FRAGTAG.
                dialogFragment.show(getParentFragmentManager(), CreateGoodsissueDialogFragment.FRAGTAG);
            }
        });

        // Posting delays init to a later main-loop turn, after onCreate and all observer
        // registrations above have finished.
        handler.post(() -> {
            if (BuildConfig.IS_TESTING.get()) {
                // The matching decrement is in the grid items observer above.
                EspressoIdlingResource.increment();
            }
            productGridTabViewModel.init(this.pvgid, this.isPreorder);
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cashpoint_productgrid, container, false);

        // Set up RecyclerView
        mRecyclerView = rootView.findViewById(R.id.map_innerview_list);
        // Uses the view model's current span count, or four columns until one arrives.
        Integer spanCount = productGridTabViewModel.getSpanCount().getValue();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount != null ? spanCount : 4));

        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip a full
        // layout pass when items change.
        mRecyclerView.setHasFixedSize(true);

        // set GridCardAdapter as the adapter for RecyclerView
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    public void onCashPointGridItemClicked(CashpointGridItemViewDataModel item) {
        // Forwards to the parent fragment that onAttachCustomFragment cast to GridListener.
        mListener.onCashPointGridItemClicked(item);
    }

    @Override
    public void showPopupMenu(View view, final CashpointGridItemViewDataModel item) {
        try {
            PopupMenu popup = new PopupMenu(getActivity(), view, Gravity.TOP);
            popup.getMenuInflater()
                    .inflate(R.menu.pos_cashpoint_product_grid_popup_menu, popup.getMenu());
            MenuItem discountMenuItem = popup.getMenu().findItem(R.id.pos_cashpoint_product_grid_popup_menu_discount_sub);
            // Fills the discount submenu for this card's packing unit before the menu is shown.
            productGridTabViewModel.addSubMenuItems(item.getPackingunitId(), discountMenuItem.getSubMenu());

            popup.setOnMenuItemClickListener(m -> {
                final int itemId = m.getItemId();
                final long packingunitId = item.getPackingunitId();
                productGridTabViewModel.onDiscountMenuItemClicked(itemId, packingunitId);
                // Returning false marks the click as not consumed under PopupMenu's listener
                // contract; the view model has already been told about it.
                return false;
            });
            popup.show();
        } catch (Exception e) {
            WiLog.e(e);
            WiLog.e(LOGTAG, "showPopupMenu", e);
        }
    }

    private void onAttachCustomFragment(Fragment activity) {
        try {
            mListener = (GridListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement GridListener");
        }
    }

    /**
     * Argument keys shared by newInstance and onCreate; changing a value stops restored fragments
     * from finding arguments saved under the old key.
     */
    public static final class BundleKeys {
        public static final String PVG_ID = "pvgId";
        public static final String IS_PREORDER = "is_preoder";
    }

}

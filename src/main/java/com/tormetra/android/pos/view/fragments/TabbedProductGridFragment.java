/*
 * Shows one tab per Productviewgroup published by TabbedProductGridFragmentViewModel. Selecting a
 * tab replaces the child container with a ProductGrid for that group's id and the preorder flag.
 * The last emitted group list is kept in productviewgroups, so a tab position indexes straight
 * into it. Grid card clicks come back through ProductGrid.GridListener and are forwarded with
 * isPreorder and the card's Productviewgroupitem. refreshCurrentTab rebuilds the grid of the
 * selected tab.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.cashdesk.CashpointGridItemViewDataModel;
import com.tormetra.android.pos.cashdesk.ProductviewFragment;
import com.tormetra.android.pos.viewmodel.TabbedProductGridFragmentViewModel;
import com.tormetra.base.pojo.Productviewgroup;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The product grid of the cash point: one tab per active product view group of the booth's
 * product view, each tab a ProductGrid. A chosen card goes to the parent's
 * ProductviewFragmentListener.
 */
@AndroidEntryPoint(ProductviewFragment.class)
public class TabbedProductGridFragment extends Hilt_TabbedProductGridFragment implements ProductGrid.GridListener {

    public static final String FRAGTAG = TabbedProductGridFragment.class.getName();
    /**
     * Every replace uses this one tag, and replace removes what is in the container, so at most
     * one grid is shown.
     */
    private static final String PRODUCTGRID_TAG = ProductGrid.class.getName();

    private TabbedProductGridFragmentViewModel viewModel;
    private ProductviewFragmentListener mListener;
    private TabLayout tabLayout;
    /**
     * Starts empty so showTab's bounds check rejects any position before the view model delivers
     * groups.
     */
    private List<Productviewgroup> productviewgroups = new ArrayList<>();
    /**
     * Read once in onCreate from the "is_preorder" argument; false when there are no arguments.
     */
    private boolean isPreorder;

    public TabbedProductGridFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A parent of the wrong type is rethrown as a ClassCastException whose message names
            // that parent.
            mListener = (ProductviewFragmentListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment() + " must implement ProductviewFragmentListener");
        }
        isPreorder = getArguments() != null && getArguments().getBoolean("is_preorder");
        // Scoped to this fragment, so the view model survives view recreation but not the fragment
        // itself.
        viewModel = new ViewModelProvider(this).get(TabbedProductGridFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabbed_productgrid, container, false);
        tabLayout = view.findViewById(R.id.productgrid_tabs);
        // Registered before the observer below, so the automatic selection of the first added tab
        // already reaches showTab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewModel.getProductviewgroups().observe(getViewLifecycleOwner(), groups -> {
            // The list is replaced before tabs are added, because adding the first tab to an empty
            // TabLayout selects it and showTab then reads productviewgroups at that position.
            productviewgroups = groups;
            tabLayout.removeAllTabs();
            for (Productviewgroup group : groups) {
                tabLayout.addTab(tabLayout.newTab().setText(group.getLabel()));
            }
        });
        // Called after the observer is registered; the fragment's arguments go to the view model
        // unchanged.
        viewModel.init(getArguments());
        return view;
    }

    private void showTab(int position) {
        // Rejects -1, which getSelectedTabPosition gives when there are no tabs, positions past
        // the current list, and a detached fragment, whose getChildFragmentManager would throw.
        if (position < 0 || position >= productviewgroups.size() || !isAdded()) {
            return;
        }
        // A new ProductGrid instance is created each time, even for the same position, which is
        // what lets refreshCurrentTab rebuild the shown grid.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.productgrid_tab_container,
                        ProductGrid.newInstance(productviewgroups.get(position).getId(), isPreorder), PRODUCTGRID_TAG)
                .commit();
    }

    /**
     * Loads the shown tab again (e.g. with new prices).
     */
    public void refreshCurrentTab() {
        // tabLayout is null until onCreateView, so an early call does nothing.
        if (tabLayout != null) {
            showTab(tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public String getFragmentTag() {
        return FRAGTAG;
    }

    @Override
    public void onCashPointGridItemClicked(CashpointGridItemViewDataModel item) {
        mListener.onCashPointGridItemClicked(isPreorder, item.getProductviewgroupitem());
    }
}

/*
 * Shows goods issues in a RecyclerView with line dividers, fed from a GoodsissueListViewModel.
 * onCreateView inflates the data-binding layout and attaches the adapter; onActivityCreated, which
 * runs afterwards, obtains the view model and starts observing it, so the adapter already exists
 * when the first list arrives.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.databinding.GoodsissueListFragmentBinding;
import com.tormetra.android.pos.view.adapter.GoodsissueListViewModelAdapter;
import com.tormetra.android.pos.viewmodel.GoodsissueListViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public class GoodsissueFragment extends Hilt_GoodsissueFragment {

    private GoodsissueListFragmentBinding binding;
    private GoodsissueListViewModelAdapter goodsissueAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.goodsissue_list_fragment, container, false);

        DividerItemDecoration itemDecor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_divider));
        binding.goodsissueList.addItemDecoration(itemDecor);

        goodsissueAdapter = new GoodsissueListViewModelAdapter(this);
        binding.goodsissueList.setAdapter(goodsissueAdapter);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so it survives configuration changes of the
        // fragment.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        GoodsissueListViewModel goodsissueListViewModel = viewModelProvider.get(GoodsissueListViewModel.class);
        observeViewModel(goodsissueListViewModel);
    }

    private void observeViewModel(GoodsissueListViewModel goodsissueListViewModel) {
        // Observation is tied to the view lifecycle and ends when the view is destroyed; null
        // lists are skipped, leaving the previous items on screen.
        goodsissueListViewModel.getGoodsissues().observe(getViewLifecycleOwner(), goodsissues -> {
            if(goodsissues != null) {
                goodsissueAdapter.setGoodsissueList(goodsissues);
            }
        });
    }
}

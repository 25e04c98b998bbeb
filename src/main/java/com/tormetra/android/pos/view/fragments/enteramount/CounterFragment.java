/*
 * Fragment that inflates the counter_fragment layout through data binding and attaches an
 * activity-scoped CounterFragmentViewModel to it once the view exists.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.databinding.CounterFragmentBinding;
import com.tormetra.android.pos.viewmodel.CounterFragmentViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public class CounterFragment extends Hilt_CounterFragment {
    public final static String TAG = CounterFragment.class.getName();

    private CounterFragmentBinding binding;

    public static CounterFragment newInstance(){
        // No arguments are needed, so the bundle stays empty.
        Bundle args = new Bundle();
        CounterFragment fragment = new CounterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the same view model instance is shared with other users of
        // that activity and outlives this fragment's views. init runs again each time a view is
        // created.
        CounterFragmentViewModel viewModel = new ViewModelProvider(requireActivity()).get(CounterFragmentViewModel.class);
        binding.setViewmodel(viewModel);
        viewModel.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.counter_fragment, container, false);
        // Tying the binding to the view lifecycle stops LiveData updates once the view is
        // destroyed, even if the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}

/*
 * Asks for a tare weight before the product weight. newInstance configures the dialog from the
 * packing unit, and onCreateView adds a piece counter when a default tare exists. Each counter
 * change, observed through the activity-scoped CounterFragmentViewModel, writes count times
 * default tare into the numpad display. Confirming hands that value, or a typed one, to the host
 * activity and closes the dialog.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.viewmodel.CounterFragmentViewModel;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productviewgroupitem;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(EnterAmountFragment.class)
public class TareEnterAmountFragment extends Hilt_TareEnterAmountFragment {

    public static TareEnterAmountFragment newInstance(final Productviewgroupitem productviewgroupitem, final Packingunit packingunit,
                                                      Long selfpickerId, boolean isPreorder) {
        Bundle args = new Bundle();
        args.putString("enter_amount_title", "Taraeingabe - " + productviewgroupitem.getLabel());
        args.putSerializable("selected_pvgi_id", productviewgroupitem);
        args.putBoolean("is_preorder", isPreorder);
        // Three decimal places, as for weights.
        args.putInt("max_decimal_places", 3);

        if(!isPreorder) {
            args.putBoolean("is_shift_change", false);
            args.putBoolean("manual_price", false);
            args.putBoolean("show_counter_fragment", true);
            // Only a unit with a default tare gets the counter, since the counted value is
            // multiplied by that default.
            args.putBoolean("show_counter_fragment", packingunit != null && packingunit.getTaredefault() != null);
            if (selfpickerId != null)
                args.putLong("selfpicker_id", selfpickerId);
            if(packingunit != null) {
                args.putString("numpad_display_unit", packingunit.getName());
                if(packingunit.getTaredefault() != null) {
                    args.putDouble("default_tare", packingunit.getTaredefault());
                }
            }
        }

        TareEnterAmountFragment fragment = new TareEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The counter goes into counter_fragment_container under the tag "counterFragment".
        if (showCounterFragment) {
            counterFragment = CounterFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.counter_fragment_container, counterFragment, "counterFragment").commit();
        }

        // Observing with the view lifecycle owner ties updates to this dialog's view; the activity
        // scope makes the counter's ViewModel the same instance here.
        if(counterFragment != null) {
            CounterFragmentViewModel counterFragmentViewModel = new ViewModelProvider(requireActivity()).get(CounterFragmentViewModel.class);
            counterFragmentViewModel.getCounterValueField().observe(getViewLifecycleOwner(), counterValue -> updateTarevalue(counterValue));
        }
        return view;
    }

    /**
     * Puts the counted tare straight into the numpad display, so confirming takes it like typed
     * input, e.g. 4 pieces at 0.25 give 1.0.
     */
    private void updateTarevalue(Integer value) {
        Double tareValue = value * defaultTare;
        if(numPadFragment != null) {
            numPadFragment.setNumpadDisplayValue(weightFormatter.format(tareValue));
        }
    }

    @Override
    public String getNumpadExtraText() {
        return "Taragewicht:";
    }

    /**
     * The tare typed in (or counted: pieces times the default tare) goes to the host, which then
     * asks for the weight.
     */
    @Override
    void onValidInput(final View view, double validInput, Long preorderId, Long preorderItemId) {
        // No listener is cached on attach; the host activity is cast only at confirm time, so a
        // host without the interface fails here with a ClassCastException.
        final Productviewgroupitem productviewgroupitem = selectedPvgi;
        ((TareEnterAmountFragmentListener) requireActivity()).onTareEnterAmountPositivBtnClicked(validInput, productviewgroupitem, selfpickerId);
        // Dismissed only after the host has received the tare.
        dismiss();
    }

    public interface TareEnterAmountFragmentListener {
        void onTareEnterAmountPositivBtnClicked(Double tare, Productviewgroupitem productviewgroupitem, Long selfpickerId);
    }
}

/*
 * Numpad dialog for entering a cancellation quantity. newInstance packs the packing unit, the list
 * position and the display options into the arguments, onAttach binds the hosting context as
 * listener, and a valid entry is reported back together with its position.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import dagger.hilt.android.AndroidEntryPoint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tormetra.android.pos.R;

@AndroidEntryPoint(EnterAmountFragment.class)
public class CancellationEnterAmountFragment extends Hilt_CancellationEnterAmountFragment {

    /**
     * Set in onAttach from the host context and used by onValidInput, so a host that does not
     * implement the listener fails at attach time with a ClassCastException.
     */
    private CancellationEnterAmountFragmentListener mListener;

    public static CancellationEnterAmountFragment newInstance(long packingunitid, int position, String numpadDisplayValue, String numpadDisplayUnit, boolean allowDecimalPlaces){
        String title = "Stornierungsmenge";

        Bundle args = new Bundle();

        args.putLong("packingunit_id", packingunitid);
        args.putInt("enter_amount_object_position", position);
        args.putString("enter_amount_title", title);
        // The current display value goes in under the description key, and decimal input is capped
        // at two places.
        args.putString("enter_amount_description_text", numpadDisplayValue);
        args.putString("numpad_display_unit", numpadDisplayUnit);
        args.putBoolean("manual_price", false);
        args.putBoolean("is_decimal_number_allowed", allowDecimalPlaces);
        args.putInt("max_decimal_places", 2);

        CancellationEnterAmountFragment fragment = new CancellationEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CancellationEnterAmountFragment.CancellationEnterAmountFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement CancellationEnterAmountFragmentListener");
        }
    }

    @Override
    void onValidInput(View view, double amount, Long productId, Long productconfigId) {
        // The position is read back from the view's tag, not from the arguments; a view without
        // that tag gives null, which is passed on unchanged. The product and config ids are
        // ignored.
        Integer position = (Integer) view.getTag(R.id.enter_amount_object_position);
        mListener.onCancellationEnterAmountFragmentClicked(position, amount);
    }

    public interface CancellationEnterAmountFragmentListener {
        void onCancellationEnterAmountFragmentClicked(Integer position, Double amount);
    }
}

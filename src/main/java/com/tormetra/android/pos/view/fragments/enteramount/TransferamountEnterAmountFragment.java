/*
 * Asks for the amount of one transfer position. The convenience newInstance derives title,
 * description, unit label and decimal handling from the Transferamount and its packing unit, then
 * delegates to the general newInstance, which writes the arguments Bundle. onAttach binds the host
 * activity, which receives each confirmed amount with the transfer amount id.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import android.content.Context;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.Transferamount;
import android.os.Bundle;
import android.view.View;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(EnterAmountFragment.class)
public class TransferamountEnterAmountFragment extends Hilt_TransferamountEnterAmountFragment {

    /**
     * Host activity, set in onAttach before any input can be confirmed.
     */
    private TransferamountEnterAmountFragmentListener mListener;

    /**
     * The dialog for one position of a transfer: titled with its product (or packing unit), its quota in the
     * description, weighed where the packing unit is weighed.
     */
    public static TransferamountEnterAmountFragment newInstance(Context context, Transferamount transferamount,
                                                                Packingunit packingunit, Productviewgroupitem item) {
        // Falls back to this id when neither item nor packing unit gives a title, e.g. "42".
        long packingunitId = transferamount.getPackingunit_id();
        String title = item != null ? item.getLabel() : packingunit != null ? packingunit.getName() : String.valueOf(packingunitId);
        // A missing quota shows "-" instead of a formatted weight.
        Double quota = transferamount.getQuota();
        // Decimals are allowed when the unit is a scale unit or weighed by piece; without a
        // packing unit the unit label stays null and only whole numbers apply.
        return newInstance(transferamount.getId(), false, title,
                context.getString(R.string.transfer_enter_amount_description, quota == null ? "-" : WiposUtils.getWeightFormatter().format(quota)),
                packingunit != null ? packingunit.getName() : null, packingunitId,
                packingunit != null && (packingunit.isScale() || packingunit.isPieceweighing()));
    }

    public static TransferamountEnterAmountFragment newInstance(final long transferamountId, final boolean isShiftChange, final String title, final String descriptionText,
                                                         final String numpadDisplayValue, final Long packingunitId, boolean isDecimalNumberAllowed) {
        Bundle args = new Bundle();
        args.putBoolean("is_shift_change", isShiftChange);
        args.putString("enter_amount_title", title);
        args.putString("enter_amount_description_text", descriptionText);
        args.putBoolean("manual_price", false);
        args.putLong("transferamount_id", transferamountId);
        // packingunitId must be non-null, since putLong unboxes it to a primitive long.
        args.putLong("packingunit_id", packingunitId);
        // May be null when no packing unit is known.
        args.putString("numpad_display_unit", numpadDisplayValue);
        args.putBoolean("is_decimal_number_allowed", isDecimalNumberAllowed);
        args.putInt("max_decimal_places", 3);

        TransferamountEnterAmountFragment fragment = new TransferamountEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        try {
            // The cast fails on attach, naming the required interface, rather than when an amount
            // is confirmed.
            mListener = ((TransferamountEnterAmountFragmentListener) activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TransferamountEnterAmountFragmentListener");
        }
    }

    @Override
    void onValidInput(final View view, double validInput, Long preorderId, Long preorderItemId) {
        // Preorder ids are ignored; only the amount and this dialog's transfer amount id reach the
        // host.
        mListener.onEnterAmountofTransferamountPositivBtnClicked(validInput, mTransferamountId);
    }

    public interface TransferamountEnterAmountFragmentListener {
        void onEnterAmountofTransferamountPositivBtnClicked(Double amount, Long transferamountId);
    }
}

/*
 * Collects a total price for a given quantity of one product packing unit. newInstance packs every
 * setting into the fragment's arguments Bundle, and onAttach binds the host activity as listener.
 * onValidInput receives the confirmed number, checks that the item and packing unit still resolve,
 * hands the price to the host and then closes the dialog.
 */
package com.tormetra.android.pos.view.fragments.enteramount;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productviewgroupitem;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(EnterAmountFragment.class)
public class ManualPriceEnterAmountFragment extends Hilt_ManualPriceEnterAmountFragment {

    /**
     * Host activity, set in onAttach, which Android calls before the dialog's view exists, so it
     * is in place before any input can be confirmed.
     */
    private ManualPriceEnterAmountFragmentListener mListener;

    public static ManualPriceEnterAmountFragment newInstance(final String title,
                                                      final Packingunit packingunit,
                                                      final Productviewgroupitem productviewgroupitem,
                                                      final String packingunitQuantity,
                                                      final String numpadDisplayValue,
                                                      final boolean isPreorder,
                                                      final boolean isManualDiscount,
                                                      final Long preorderId,
                                                      final Long preorderItemId) {
        Bundle args = new Bundle();
        args.putString("enter_amount_title", title);
        // Both packingunit and productviewgroupitem must be non-null because their name and label
        // are read here; the quantity string is inserted as given, so quantity "3" reads "…für 3
        // <unit name> <item label> ein."
        args.putString("enter_amount_description_text", "Bitte geben Sie den gewünschten Gesamtpreis für " + packingunitQuantity + " " + packingunit.getName() + " " + productviewgroupitem.getLabel() + " ein.");
        args.putBoolean("manual_price", true);
        args.putSerializable("selected_pvgi_id", productviewgroupitem);
        args.putString("manual_price_quantity", packingunitQuantity);
        args.putBoolean("is_preorder", isPreorder);
        args.putBoolean("is_manual_discount", isManualDiscount);
        // Two decimal places, so a price such as 12.50 can be typed.
        args.putInt("max_decimal_places", 2);
        // Optional values are stored only when present; putLong takes a primitive long, so passing
        // a null Long would fail on unboxing.
        if(numpadDisplayValue != null) {
            args.putString("numpad_display_unit", numpadDisplayValue);
        }
        if(preorderId != null) {
            args.putLong("preorder_id", preorderId);
        }
        if(preorderItemId != null) {
            args.putLong("preorder_item_id", preorderItemId);
        }
        ManualPriceEnterAmountFragment fragment = new ManualPriceEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        try {
            // The Context passed on attach is the host, and the cast fails here, naming the
            // required interface, rather than later when a price is confirmed.
            mListener = ((ManualPriceEnterAmountFragmentListener) activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ManualPriceEnterAmountFragmentListener");
        }
    }

    @Override
    void onValidInput(final View view, double validInput, Long preorderId, Long preorderItemId) {
        // A missing item or packing unit shows a long toast and returns without dismissing, so the
        // user stays in the dialog; the packing unit is only checked, never passed on.
        final Productviewgroupitem productviewgroupitem = selectedPvgi;
        if(productviewgroupitem == null) {
            Toast.makeText(getContext(), "Productviewgroupitem konnte nicht aufgelöst werden", Toast.LENGTH_LONG).show();
            return;
        }
        Packingunit packingunit = resolvePackingunit(productviewgroupitem, packingunitId);
        if(packingunit == null) {
            Toast.makeText(getContext(), "Packingunit konnte nicht aufgelöst werden", Toast.LENGTH_LONG).show();
            return;
        }
        // The host is notified with the price, item and quantity text before the dialog is
        // dismissed.
        mListener.onManualPriceEnterAmountFragmentPositivBtnClicked(validInput, productviewgroupitem, mManualPricePackingunitQuantity, tare, selfpickerId, preorderId, preorderItemId);
        dismiss();
    }

    public interface ManualPriceEnterAmountFragmentListener {
        void onManualPriceEnterAmountFragmentPositivBtnClicked(Double amount, Productviewgroupitem productviewgroupitem, String packingunitQuantityString, Double tare, Long selfpickerId, Long preorderId, Long preorderItemId);
    }
}

/*
 * Binds the selected Discount of a Spinner both ways. bindDiscountSelected runs when the bound
 * value changes: it installs a new item-selected listener and moves the spinner to the matching
 * entry of its DiscountListAdapter. captureSelectedDiscount reads the selection back when the
 * listener fires the attribute-changed event. If binding runs before the spinner has an adapter,
 * the discount is kept in the listener and applied on the first selection callback, which is then
 * not reported back to the binding.
 */
package com.tormetra.android.pos.view.bindings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import com.tormetra.android.pos.view.adapter.DiscountListAdapter;
import com.tormetra.base.pojo.Discount;

public class BindingDiscount {

    /**
     * The selected discount as an observable value, set once from the constructor.
     */
    public final ObservableField<Discount> obvSelectedDiscount = new ObservableField<>();

    public  BindingDiscount(Discount discount) {
        obvSelectedDiscount.set(discount);
    }

    @BindingAdapter(value = {"discountSelect", "discountSelectAttrChanged"}, requireAll = false)
    public static void bindDiscountSelected(Spinner spinner, Discount discount , final InverseBindingListener inverseBindingListener) {

        Discount initalSelectedDiscount = null;
        // Without an adapter no position can be found yet, so the discount is handed to the
        // listener to apply later.
        if (spinner.getAdapter() == null && discount != null)
            initalSelectedDiscount = discount;

        // A new listener replaces the old one on each call, which drops any discount the previous
        // listener was still waiting to apply.
        spinner.setOnItemSelectedListener(new DiscountOnItemSelectedListener(initalSelectedDiscount, inverseBindingListener));

        // If the spinner already shows an equal discount, selection is left alone, so no extra
        // selection callback is triggered.
        if (discount != null && (!discount.equals(spinner.getSelectedItem()))) {
            Integer pos = getDiscountPostitionInAdapter((DiscountListAdapter) spinner.getAdapter(), discount);
            if (pos != null)
                spinner.setSelection(pos);
        }
    }

    @InverseBindingAdapter(attribute = "discountSelect", event = "discountSelectAttrChanged")
    public static Discount captureSelectedDiscount(Spinner spinner) {
        return (Discount) spinner.getSelectedItem();
    }



    private static class DiscountOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        private Discount initalSelectedDiscount;
        private InverseBindingListener inverseBindingListener;

        public DiscountOnItemSelectedListener(Discount initalSelectedDiscount, InverseBindingListener inverseBindingListener){
            this.initalSelectedDiscount = initalSelectedDiscount;
            this.inverseBindingListener = inverseBindingListener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //Wenn nach dem Binden das erste Element selektiert wird, wird versucht den schon
            //gebundenen Rabatt zu selektieren
            if(initalSelectedDiscount != null) {
                Integer pos = getDiscountPostitionInAdapter((DiscountListAdapter) parent.getAdapter(), initalSelectedDiscount);
                if (pos != null)
                    parent.setSelection(pos);

                initalSelectedDiscount = null;
            }
            else {
                if (inverseBindingListener != null) {
                    inverseBindingListener.onChange();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Discounts are matched by id and the first match wins. The result is null for a null adapter,
     * a null discount or no match.
     */
    private static Integer getDiscountPostitionInAdapter(DiscountListAdapter adapter , Discount discount){
        if(adapter != null && discount != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Discount item = adapter.getItem(i);
                // An item with a null description is skipped even when its id matches.
                if(item != null && item.getDescription() != null && item.getId() == discount.getId()) {
                    return i;
                }
            }
        }

        return null;

    }
}

/*
 * Binds the selected Booth of a Spinner both ways. bindBoothSelected runs when the bound value
 * changes: it installs a new item-selected listener and moves the spinner to the booth with the
 * same name in its BoothListAdapter. captureSelectedBooth reads the selection back when the
 * listener fires the attribute-changed event. If binding runs before the spinner has an adapter,
 * the booth is kept in the listener and applied on the first selection callback, which is then not
 * reported back to the binding.
 */
package com.tormetra.android.pos.view.bindings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import com.tormetra.android.pos.view.adapter.BoothListAdapter;
import com.tormetra.base.pojo.Booth;

public class BindingBooth {

    /**
     * The selected booth as an observable value, set once from the constructor.
     */
    public final ObservableField<Booth> obvSelectedBooth = new ObservableField<>();

    public  BindingBooth(Booth booth) {
        obvSelectedBooth.set(booth);
    }

    @BindingAdapter(value = {"boothSelect", "boothSelectAttrChanged"}, requireAll = false)
    public static void bindBoothSelected(Spinner spinner, Booth booth , final InverseBindingListener inverseBindingListener) {

        Booth initalSelectedBooth = null;
        // Without an adapter no position can be found yet, so the booth is handed to the listener
        // to apply later.
        if (spinner.getAdapter() == null && booth != null)
            initalSelectedBooth = booth;

        // A new listener replaces the old one on each call, which drops any booth the previous
        // listener was still waiting to apply.
        spinner.setOnItemSelectedListener(new SpinBoothOnItemSelectedListener(initalSelectedBooth, inverseBindingListener));

        // If the spinner already shows an equal booth, selection is left alone, so no extra
        // selection callback is triggered.
        if (booth != null && (!booth.equals(spinner.getSelectedItem()))) {
            Integer pos = getBoothPostitionInAdapter((BoothListAdapter) spinner.getAdapter(), booth);
            if (pos != null)
                spinner.setSelection(pos);
        }
    }

    @InverseBindingAdapter(attribute = "boothSelect", event = "boothSelectAttrChanged")
    public static Booth captureSelectedBooth(Spinner spinner) {
        return (Booth) spinner.getSelectedItem();
    }



    private static class SpinBoothOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        private Booth initalSelectedBooth;
        private InverseBindingListener inverseBindingListener;

        public SpinBoothOnItemSelectedListener(Booth initalSelectedBooth, InverseBindingListener inverseBindingListener){
            this.initalSelectedBooth = initalSelectedBooth;
            this.inverseBindingListener = inverseBindingListener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //Wenn nach dem Binden das erste Element selektiert wird, wird versucht den schon
            //gebundenen Stand zu selektieren
            if(initalSelectedBooth != null) {
                Integer pos = getBoothPostitionInAdapter((BoothListAdapter) parent.getAdapter(), initalSelectedBooth);
                if (pos != null)
                    parent.setSelection(pos);

                initalSelectedBooth = null;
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
     * Booths are matched by name, not by equals, and the first match wins. Items with a null name
     * never match, and the result is null for a null adapter, a null booth or no match.
     */
    private static Integer getBoothPostitionInAdapter(BoothListAdapter adapter , Booth booth){
        if(adapter != null && booth != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Booth item = adapter.getItem(i);
                if(item != null && item.getName() != null && item.getName().equals(booth.getName())) {
                    return i;
                }
            }
        }

        return null;

    }
}

/*
 * Checks the booth binding on a spinner: the bound booth is selected by matching name, the
 * adapter's own Booth instance is read back, and a later change of selection by the user fires the
 * change callback.
 */
package com.tormetra.android.pos.view.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.Spinner;

import com.tormetra.android.pos.view.adapter.BoothListAdapter;
import com.tormetra.base.pojo.Booth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BindingBoothTest {

    /**
     * Builds a bare Booth with only an id and a name.
     */
    private static Booth booth(long id, String name) {
        Booth booth = new Booth();
        booth.setId(id);
        booth.setName(name);
        return booth;
    }

    /** J60: app:boothSelect selects the bound booth by name and hands the spinner's booth back on a change. */
    @Test
    public void boothSelectSetsAndReturnsTheSelectedBooth() {
        Context context = RuntimeEnvironment.getApplication();
        Booth north = booth(1, "Nord");
        Booth south = booth(2, "Süd");
        Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        spinner.setAdapter(new BoothListAdapter(context, android.R.layout.simple_list_item_1, Arrays.asList(north, south)));
        AtomicInteger changes = new AtomicInteger();

        // A new Booth object is bound rather than the adapter's, so the selection has to be found
        // by its name and not by identity.
        BindingBooth.bindBoothSelected(spinner, booth(2, "Süd"), changes::incrementAndGet);

        assertEquals(1, spinner.getSelectedItemPosition());
        // The booth read back is the one from the adapter list, not the object that was bound.
        assertSame(south, BindingBooth.captureSelectedBooth(spinner));

        // the user picks another booth: the binding is told of the change
        int before = changes.get();
        spinner.setSelection(0);
        assertEquals(before + 1, changes.get());
        assertSame(north, BindingBooth.captureSelectedBooth(spinner));
    }
}

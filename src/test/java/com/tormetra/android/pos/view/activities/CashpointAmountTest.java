/*
 * Opens CashpointActivity on the seeded fixture and taps products that open an amount dialog under
 * the tag "enter_amount_fragment". Its class depends on the product: a weight dialog with a
 * counter child fragment, a manual price dialog, or a tare dialog followed by the weight dialog.
 * Tests type into the dialog's numpad with type(), confirm with ok(), and read the resulting
 * Productorderitem from the basket adapter. Decimal input and the expected values use a comma as
 * the decimal separator.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.eur;
import static com.tormetra.android.pos.view.activities.CashpointFixture.findByText;
import static com.tormetra.android.pos.view.activities.CashpointFixture.idle;
import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.text;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.view.fragments.enteramount.ManualPriceEnterAmountFragment;
import com.tormetra.android.pos.view.fragments.enteramount.ProductEnterAmountFragment;
import com.tormetra.android.pos.view.fragments.enteramount.TareEnterAmountFragment;
import com.tormetra.base.pojo.Productorderitem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The amount dialogs of the cash point: weight with tare and piece counting, a price typed in by
 * hand, a tare typed in by hand, and the dialog's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CashpointAmountTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private CashpointActivity activity;

    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        CashpointFixture.insert(context);
        idle();
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private void tap(String productName) {
        View view = findByText(activity.getWindow().getDecorView(), productName);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        layout(activity);
    }

    /**
     * Returns the dialog currently registered under the amount tag, or null when none is open.
     */
    private DialogFragment amountDialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("enter_amount_fragment");
    }

    private void ok(DialogFragment dialog) {
        dialog.requireView().findViewById(R.id.enter_amount_positiv_btn).performClick();
        layout(activity);
    }

    /**
     * Reads the basket item at the given adapter position.
     */
    private Productorderitem item(int position) {
        ListView list = activity.findViewById(R.id.basket_item_list_view);
        return (Productorderitem) list.getAdapter().getItem(position);
    }

    private int basketCount() {
        return ((ListView) activity.findViewById(R.id.basket_item_list_view)).getAdapter().getCount();
    }

    @Test
    public void weighedProductWithTareCountedByContainers() {
        tap("Käse");
        DialogFragment dialog = amountDialog();
        assertTrue(dialog instanceof ProductEnterAmountFragment);
        Fragment counter = dialog.getChildFragmentManager().findFragmentByTag("counterFragment");
        assertNotNull(counter);
        // Two container clicks at 0,05 kg each give a tare of 0,1.
        counter.requireView().findViewById(R.id.counter_plus_btn).performClick();
        counter.requireView().findViewById(R.id.counter_plus_btn).performClick();
        idle();
        // two containers of 0,05 kg
        assertEquals("0,1", text(dialog.requireView(), R.id.tareValueTV));

        // The gross weight 1,5 minus the tare 0,1 gives a net quantity of 1,4, and the container
        // count 2 is stored. The total 16,80 equals 1,4 × 12,00. The dialog is removed after OK.
        type(dialog, "1,5");
        ok(dialog);

        Productorderitem cheese = item(0);
        assertEquals(1.4, cheese.getQuantity(), 1e-9);
        assertEquals(0.1, cheese.getTare(), 1e-9);
        assertEquals(2.0, cheese.getPiececountforweighing(), 0.0);
        assertEquals(eur(16.80), text(activity.getWindow().getDecorView(), R.id.basketRowOneValue));
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void weighedByPieceCountsThePieces() {
        // Piece weighing shows its own prompt. Six counted pieces and 0,4 typed give a quantity of
        // 0,4 with no tare, and the total 3,20 equals 0,4 × 8,00.
        tap("Eier");
        DialogFragment dialog = amountDialog();
        assertEquals(context.getString(R.string.gewichtseingabe_default_extra_text_stueckwaegung),
                text(dialog.requireView(), R.id.numpad_display_extra_text));
        Fragment counter = dialog.getChildFragmentManager().findFragmentByTag("counterFragment");
        for (int i = 0; i < 6; i++) {
            counter.requireView().findViewById(R.id.counter_plus_btn).performClick();
        }
        idle();
        type(dialog, "0,4");
        ok(dialog);

        assertEquals(0.4, item(0).getQuantity(), 1e-9);
        assertEquals(6.0, item(0).getPiececountforweighing(), 0.0);
        assertEquals(eur(3.20), text(activity.getWindow().getDecorView(), R.id.basketRowOneValue));
    }

    @Test
    public void manualPriceForTheTypedQuantity() {
        // For this product the typed 3,2 is the price, and the quantity stays 1.
        tap("Kuchen");
        DialogFragment dialog = amountDialog();
        assertTrue(dialog instanceof ManualPriceEnterAmountFragment);
        type(dialog, "3,2");
        ok(dialog);

        assertEquals(3.20, item(0).getSpecialprice(), 0.0);
        assertEquals(1.0, item(0).getQuantity(), 0.0);
        assertEquals(eur(3.20), text(activity.getWindow().getDecorView(), R.id.basketRowOneValue));
    }

    @Test
    public void tareTypedInByHandThenTheWeight() {
        // A tare of 0,2 is typed first. Its OK opens the weight dialog, where 1 gives a net of
        // 0,8, and the total 16,00 equals 0,8 × 20,00.
        tap("Nüsse");
        DialogFragment tareDialog = amountDialog();
        assertTrue(tareDialog instanceof TareEnterAmountFragment);
        type(tareDialog, "0,2");
        ok(tareDialog);

        DialogFragment weightDialog = amountDialog();
        assertTrue(weightDialog instanceof ProductEnterAmountFragment);
        type(weightDialog, "1");
        ok(weightDialog);

        assertEquals(0.8, item(0).getQuantity(), 1e-9);
        assertEquals(0.2, item(0).getTare(), 1e-9);
        assertEquals(eur(16.00), text(activity.getWindow().getDecorView(), R.id.basketRowOneValue));
    }

    @Test
    public void amountDialogRefusesNoInputAndATareAboveTheWeight() {
        tap("Käse");
        DialogFragment dialog = amountDialog();
        // OK with no input keeps the dialog open and shows the empty-amount error.
        ok(dialog);
        View error = dialog.requireView().findViewById(R.id.enter_amount_error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(context.getString(R.string.err_enter_amount_empty), text(dialog.requireView(), R.id.enter_amount_error_text));

        Fragment counter = dialog.getChildFragmentManager().findFragmentByTag("counterFragment");
        // Three containers give a tare of 0,15, which exceeds the typed 0,1. The amount is refused
        // with an alert, and nothing reaches the basket.
        for (int i = 0; i < 3; i++) {
            counter.requireView().findViewById(R.id.counter_plus_btn).performClick();
        }
        idle();
        type(dialog, "0,1");
        ok(dialog);
        assertEquals(0, basketCount());
        assertEquals(context.getString(R.string.err_quantity_title),
                org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}

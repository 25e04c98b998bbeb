/*
 * Drives the cash point activity as a seller would, with the fixture's booth data loaded: tapping
 * product tiles, typing on the basket's numpad, and clicking rows, dialog buttons and keys. Each
 * test reads the basket back through the basket list view's adapter, and reads the total from
 * basketRowOneValue, compared with eur-formatted amounts. Helpers find the basket fragment inside
 * the CashPointFragment by tag and reach rows and items by position. The window is laid out again
 * after each action so list rows exist before they are read.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.view.fragments.AddDiscountFragment;
import com.tormetra.android.pos.view.fragments.BasketFragment;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.fragments.NewBasketCheckFragment;
import com.tormetra.android.pos.view.fragments.dialog.AddDiscountDialog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Price;
import com.tormetra.base.pojo.Productorderitem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The basket of the cash point: quantities, removal, discounts, offers, the new-basket check, price
 * updates and the numpad's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CashpointBasketTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so the restore test can pause, stop and save the running activity's state.
     */
    private ActivityController<CashpointActivity> controller;
    private CashpointActivity activity;

    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        CashpointFixture.insert(context);
        idle();
        controller = Robolectric.buildActivity(CashpointActivity.class).setup();
        activity = controller.get();
        layout(activity);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Asserts the product is shown before climbing to its nearest clickable ancestor, so a missing
     * tile fails with the product's name instead of an exception.
     */
    private void tap(String productName) {
        View view = findByText(root(), productName);
        assertNotNull(productName + " shown", view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        layout(activity);
    }

    /**
     * The basket fragment is reached through the CashPointFragment found by its FRAGTAG; its child
     * fragment manager holds the numpad and the discount dialog.
     */
    private BasketFragment basket() {
        return ((CashPointFragment) activity.getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG))
                .getBasketFragment();
    }

    private ListView basketList() {
        return activity.findViewById(R.id.basket_item_list_view);
    }

    private Productorderitem item(int position) {
        return (Productorderitem) basketList().getAdapter().getItem(position);
    }

    /**
     * Uses the child index, which matches the adapter position only while the list shows its first
     * rows from the top.
     */
    private View row(int position) {
        return basketList().getChildAt(position);
    }

    @Test
    public void quantityTypedBeforeTappingAnItemChangesItAndTheBinRemovesIt() {
        tap("Birnen");
        // The 4 typed on the numpad is applied to the Birnen line by clicking its row: 4 × 0,80 =
        // 3,20.
        type(basket(), "4");
        basketList().performItemClick(row(0), 0, 0);
        layout(activity);
        assertEquals(4.0, item(0).getQuantity(), 0.0);
        assertEquals(eur(3.20), text(root(), R.id.basketRowOneValue));

        // The row's bin key removes the only line, leaving an empty list and a total of 0,00.
        row(0).findViewById(R.id.basket_item_button_delete).performClick();
        layout(activity);
        assertEquals(0, basketList().getAdapter().getCount());
        assertEquals(eur(0.00), text(root(), R.id.basketRowOneValue));
    }

    @Test
    public void discountOnTheCheckedItemsAndItsRemoval() {
        tap("Äpfel");
        tap("Birnen");
        // numpad_btn_pos_01 opens the AddDiscountDialog as a child of the basket fragment, and
        // idle lets its transaction run.
        basket().requireView().findViewById(R.id.numpad_btn_pos_01).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) basket().getChildFragmentManager().findFragmentByTag(AddDiscountDialog.FRAGTAG);
        assertNotNull(dialog);
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        layout(dialogView);
        Fragment discountFragment = dialog.getChildFragmentManager().findFragmentByTag(AddDiscountFragment.FRAGTAG);
        Spinner spinner = discountFragment.requireView().findViewById(R.id.discount_spinner);
        // The spinner lists two entries; selecting position 1 leads, as asserted below, to
        // DISCOUNT_10.
        assertEquals(2, spinner.getAdapter().getCount());
        spinner.setSelection(1);
        layout(dialogView);
        RecyclerView items = discountFragment.requireView().findViewById(R.id.item_list_view);
        assertEquals(2, items.getAdapter().getItemCount());
        // The dialog lists both basket lines, and clicking position 1 checks only the Birnen line.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialogView.findViewById(R.id.add_discount_ok_btn).performClick();
        layout(activity);

        assertEquals(Long.valueOf(CashpointFixture.DISCOUNT_10), item(1).getDiscount_id());
        assertNull(item(0).getDiscount_id());
        // 10 % of 0,80
        assertEquals(0.08, item(1).getDiscountvalue(), 0.0);
        // Total: 0,50 + (0,80 − 0,08) = 1,22.
        assertEquals(eur(1.22), text(root(), R.id.basketRowOneValue));

        // Clicking the row's discount text removes the discount, bringing the total back to 0,50 +
        // 0,80 = 1,30.
        row(1).findViewById(R.id.basket_item_discounttext).performClick();
        layout(activity);
        assertNull(item(1).getDiscount_id());
        assertEquals(eur(1.30), text(root(), R.id.basketRowOneValue));
    }

    @Test
    public void discountKeyWithoutAChosenDiscountIsRefused() {
        tap("Äpfel");
        basket().requireView().findViewById(R.id.numpad_btn_pos_01).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) basket().getChildFragmentManager().findFragmentByTag(AddDiscountDialog.FRAGTAG);
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        layout(dialogView);
        // OK with no discount chosen shows add_discount_no_selection as a toast, and the dialog
        // stays added.
        dialogView.findViewById(R.id.add_discount_ok_btn).performClick();
        idle();
        assertEquals(context.getString(R.string.add_discount_no_selection), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void discountDialogRestoredInANewProcessListsTheDiscounts() {
        tap("Äpfel");
        basket().requireView().findViewById(R.id.numpad_btn_pos_01).performClick();
        idle();
        Bundle saved = new Bundle();
        // Saving after pause and stop puts the fragment state, including the open discount dialog,
        // into the bundle.
        controller.pause().stop().saveInstanceState(saved);
        // a new activity has new ViewModels, as after the process was killed
        activity = Robolectric.buildActivity(CashpointActivity.class).setup(saved).get();
        layout(activity);
        // The dialog comes back from the bundle under the same tag, and its spinner still lists
        // two entries in the new activity.
        DialogFragment dialog = (DialogFragment) basket().getChildFragmentManager().findFragmentByTag(AddDiscountDialog.FRAGTAG);
        layout(dialog.getDialog().getWindow().getDecorView());
        Fragment discountFragment = dialog.getChildFragmentManager().findFragmentByTag(AddDiscountFragment.FRAGTAG);
        assertEquals(2, ((Spinner) discountFragment.requireView().findViewById(R.id.discount_spinner)).getAdapter().getCount());
    }

    @Test
    public void offerPricesTheFullQuantitiesAtTheOfferPrice() {
        // Typing 4 before tapping Äpfel adds a single line of 4 Äpfel.
        type(basket(), "4");
        tap("Äpfel");
        // 3 for 1,20 plus one at 0,50
        assertEquals(1.70, item(0).getSpecialprice(), 0.0);
        // The line's special price is also the total, and the row shows the offer's description
        // through basket_item_offer.
        assertEquals(eur(1.70), text(root(), R.id.basketRowOneValue));
        assertEquals(context.getString(R.string.basket_item_offer, "3 für 1,20"),
                text(row(0), R.id.basket_item_offer_info_text));
    }

    @Test
    public void productTappedWhileAPaidSaleWaitsAsksToCloseItFirst() {
        tap("Äpfel");
        // The finish-basket broadcast with true makes the finish-order key visible, as asserted
        // next.
        activity.dataManager.sendFinishBasketBroadcast(true);
        layout(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.finish_order_btn).getVisibility());

        // Tapping a product now opens NewBasketCheckFragment instead of adding it, so the basket
        // still holds only the Äpfel line.
        tap("Birnen");
        NewBasketCheckFragment check = (NewBasketCheckFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NewBasketCheckFragment.FRAGTAG);
        assertNotNull(check);
        assertEquals(1, basketList().getAdapter().getCount());
        ((AlertDialog) check.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        layout(activity);

        assertEquals(1, basketList().getAdapter().getCount());
        assertEquals("Birnen", item(0).getProductname());
        assertEquals(View.GONE, activity.findViewById(R.id.finish_order_btn).getVisibility());
    }

    @Test
    public void pricesRefreshedOnUpdatePrices() {
        tap("Äpfel");
        WiSQLiteOpenHelper db = SyncApp.getSqlHelper(context);
        // APPLE_PU + 50 is the id the fixture's product helper gives the Äpfel price row; the
        // price is raised from 0,50 to 0,60 in the database, and updatePrices is then called.
        Price price = db.select(Price.class, CashpointFixture.APPLE_PU + 50);
        price.setUnitprice(0.60);
        db.update(price);

        activity.dataManager.updatePrices();
        layout(activity);
        // The new price appears in the window and the old one no longer in the product map list.
        // The line of one Äpfel is repriced, so the total becomes 0,60.
        assertNotNull(findByText(root(), eur(0.60)));
        assertNull(findByText(activity.findViewById(R.id.map_innerview_list), eur(0.50)));
        assertEquals(eur(0.60), text(root(), R.id.basketRowOneValue));
    }

    @Test
    public void productWithoutPriceIsRefused() {
        // Honig has no price row, so tapping it shows the err_no_price_title alert and adds
        // nothing.
        tap("Honig");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(context.getString(R.string.err_no_price_title), org.robolectric.Shadows.shadowOf(dialog).getTitle());
        assertEquals(0, basketList().getAdapter().getCount());
    }

    @Test
    public void numpadRefusesASecondCommaAndTooManyDecimals() {
        // The second comma is refused with a toast, leaving 1, on the numpad.
        type(basket(), "1,,");
        assertEquals(context.getString(R.string.err_invalid_float_number), ShadowToast.getTextOfLatestToast());
        // 2, 3 and 4 are taken as decimals. The 5 would be a fourth decimal and is refused with
        // the decimal places alert, so the numpad shows 1,234.
        type(basket(), "2345");
        assertEquals("1,234", basket().getNumpadTextAsString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.err_numberpressed_decimalplaces_title),
                org.robolectric.Shadows.shadowOf(dialog).getTitle());

        // Tapping Birnen with the quantity 1,234 is refused with the err_quantity_title alert, and
        // the basket stays empty.
        tap("Birnen");
        assertEquals(0, basketList().getAdapter().getCount());
        assertEquals(context.getString(R.string.err_quantity_title),
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}

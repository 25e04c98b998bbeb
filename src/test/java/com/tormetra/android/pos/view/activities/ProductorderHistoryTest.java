/*
 * Robolectric tests of the order history screen on a landscape tablet layout, run after one cash
 * sale. setUp seeds the till through SaleFixture, adds a single cancellation reason, types 2, taps
 * Äpfel and Birnen, types 5 and pays cash. It then waits for the printed thank-you text and a
 * dialog, clears the printer capture and builds the history activity. The private helpers pick an
 * order, open the cancellation basket, cancel part of a row through the amount dialog and confirm
 * with the reason dialog. The tests check the list rows, the printed bytes, the stored orders and
 * cancellation record, the TSE entries and the DFKA transactions.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static com.tormetra.android.pos.view.activities.SaleFixture.dialogMessage;
import static com.tormetra.android.pos.view.activities.SaleFixture.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.view.fragments.CancellationBasketFragment;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.fragments.dialog.CancellationReasonDialog;
import com.zebra.zq110.connectivity.BluetoothService;
import com.tormetra.base.pojo.Cancellationreason;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productordercancellation;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;

/**
 * The order history (behind the licence check: the session is created here) after a cash sale of
 * 2 Äpfel and 1 Birne (1,80 €): today's sales, a copy of a receipt, the cancellation in full and in
 * part, and its refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ProductorderHistoryTest {

    private PosTestEnvironment env;
    private ProductorderHistoryActivity history;
    private CashpointActivity cashpoint;

    @Before
    public void setUp() throws Exception {
        // Sets the German locale before any screen is built, so locale-dependent formatting
        // matches the German strings and comma amounts asserted below.
        Locale.setDefault(Locale.GERMANY);
        env = new PosTestEnvironment();
        SaleFixture.insert(env);
        // This is the only reason stored, so the first reason that finishWithReason confirms is
        // this one; the full-cancellation test checks for id 70 on the record.
        Cancellationreason reason = new Cancellationreason();
        reason.setId(70);
        reason.setDescription("Falsch gebucht");
        reason.setSequence(1L);
        env.db().insert(reason);
        CashpointFixture.idle();
        cashpoint = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(cashpoint);
        CashPointFragment cashPoint = (CashPointFragment) cashpoint.getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG);
        // The 2 typed before the tap becomes the quantity of the next product. Two Äpfel cost 1,00
        // and the single Birnen costs 0,80, which gives the 1,80 total.
        type(cashPoint.getBasketFragment(), "2");
        SaleFixture.tap(cashpoint, "Äpfel");
        SaleFixture.tap(cashpoint, "Birnen");
        // 5 is the amount tendered before the cash key, so the change is 5 − 1,80 = 3,20, which
        // the copy test finds as "03,20".
        type(cashPoint.getBasketFragment(), "5");
        SaleFixture.payCash(cashpoint);
        // "Danke" comes from the principal's receipt text in SaleFixture, so the sale's receipt
        // has printed before the history opens.
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke") && dialogMessage() != null);
        // Drops the sale's receipt bytes, so printed() in each test holds only what the history
        // screen prints.
        BluetoothService.clearCaptures();
        history = Robolectric.buildActivity(ProductorderHistoryActivity.class).setup().get();
        layout(history);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * Returns the adapter item's string form, so the assertions compare against whatever text the
     * item's toString produces.
     */
    private String row(int id, int position) {
        ListView list = history.findViewById(id);
        return String.valueOf(list.getAdapter().getItem(position));
    }

    private void select(int position) {
        ListView list = history.findViewById(R.id.history_order_list);
        // The position is passed as both position and id, and no child view is passed.
        list.performItemClick(null, position, position);
        layout(history);
    }

    /**
     * Selects the first order and presses the cancel button. It returns the basket fragment in the
     * cancellation frame, or null if none was added there.
     */
    private CancellationBasketFragment openCancellation() {
        select(0);
        history.findViewById(R.id.history_cancel_btn).performClick();
        layout(history);
        return (CancellationBasketFragment) history.getSupportFragmentManager().findFragmentById(R.id.history_cancellation_frame);
    }

    /** Taps the basket row (part quantity) and enters the quantity to cancel. */
    private void cancelPart(int position, String quantity) {
        ListView list = history.findViewById(R.id.basket_item_list_view);
        // getChildAt(position) treats the adapter position as the visible child index, which holds
        // while both basket rows are on screen.
        list.performItemClick(list.getChildAt(position), position, position);
        CashpointFixture.idle();
        DialogFragment dialog = (DialogFragment) history.getSupportFragmentManager().findFragmentByTag("cancellation_enter_amount");
        type(dialog, quantity);
        dialog.requireView().findViewById(R.id.enter_amount_positiv_btn).performClick();
        layout(history);
    }

    /** "Stornierung abschließen", then the first reason. */
    private void finishWithReason(CancellationBasketFragment basket) throws InterruptedException {
        history.findViewById(R.id.finish_order_btn).performClick();
        CashpointFixture.idle();
        // The reason dialog belongs to the basket's child fragment manager, not the activity's, so
        // the basket must be passed in.
        DialogFragment dialog = (DialogFragment) basket.getChildFragmentManager().findFragmentByTag(CancellationReasonDialog.FRAGTAG);
        assertNotNull(dialog);
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a missing dialog into "null", so the wait keeps polling instead of
        // throwing.
        PosTestEnvironment.idleUntil(() -> String.valueOf(dialogMessage()).startsWith("Storniert"));
        layout(history);
    }

    @Test
    public void theBasketsHistoryKeyOpensTheHistory() {
        // Empties the queue of started activities, so the next one read is the one the history key
        // starts.
        shadowOf(env.app).clearNextStartedActivities();
        cashpoint.findViewById(R.id.basket_history_btn).performClick();
        assertEquals(ProductorderHistoryActivity.class.getName(),
                shadowOf(env.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void todaysSaleIsListedWithItsItems() {
        ListView list = history.findViewById(R.id.history_order_list);
        assertEquals(1, list.getAdapter().getCount());
        // The sale is the first receipt of the session, hence "Bon 1".
        assertTrue(row(R.id.history_order_list, 0), row(R.id.history_order_list, 0).startsWith("Bon 1 · "));
        assertTrue(row(R.id.history_order_list, 0).endsWith(CashpointFixture.eur(1.80)));
        select(0);
        assertEquals("2 × Äpfel · " + CashpointFixture.eur(1.00), row(R.id.history_item_list, 0));
        assertEquals("1 × Birnen · " + CashpointFixture.eur(0.80), row(R.id.history_item_list, 1));
    }

    @Test
    public void receiptIsPrintedAgainAsACopy() {
        select(0);
        history.findViewById(R.id.history_print_btn).performClick();
        String receipt = printed();
        // The reprint of receipt 1 is marked as a copy and shows the original change of 3,20.
        assertTrue(receipt, receipt.contains("KOPIE") && receipt.contains("Bonnummer: 1") && receipt.contains("Äpfel"));
        assertTrue(receipt, receipt.contains("Zurück") && receipt.contains("03,20"));
        assertFalse(receipt.contains("STORNO"));
    }

    @Test
    public void wholeSaleCancelledWithAReasonIsRecordedSignedAndPrinted() throws Exception {
        CancellationBasketFragment basket = openCancellation();
        ListView items = history.findViewById(R.id.basket_item_list_view);
        // Both basket rows are cancelled in full, so the basket's third row shows the whole 1,80.
        items.getChildAt(1).findViewById(R.id.basket_item_button_delete).performClick();
        layout(history);
        items.getChildAt(0).findViewById(R.id.basket_item_button_delete).performClick();
        layout(history);
        assertEquals(CashpointFixture.eur(1.80), CashpointFixture.text(history.getWindow().getDecorView(), R.id.basketRowThreeValue));
        finishWithReason(basket);

        assertEquals("Storniert mit Storno-Bon 2.", dialogMessage());
        String receipt = printed();
        // The cancellation receipt takes the next number, 2, and shows the negated total.
        assertTrue(receipt, receipt.contains("STORNO") && receipt.contains("Bonnummer: 2") && receipt.contains("-01,80"));
        // Adding 0L makes the stored order id a long argument for the lookup.
        Productorder cancellation = env.db().select(Productorder.class, 0L + cancellationRecord().getCancellation_productorder_id());
        assertEquals(Productorder.PRODUCTORDERTYPE_CANCELLATION, cancellation.getProductordertype_id());
        assertEquals(-1.80, cancellation.getTotal(), 0.001);
        assertEquals(70, cancellationRecord().getCancellationreason_id());
        assertEquals(1, cancellationRecord().getCancelled_receiptnumber());
        // The fourth TSE entry carries the negated amounts: −0.80 and −1.00 add up to −1.80, paid
        // back in cash.
        assertEquals("Beleg^-0.80_-1.00_0.00_0.00_0.00^-1.80:Bar", env.tse.getEntries().get(3).processData);
        List<Transaction> dfka = CashpointDataByLawManager.getInstance(env.app).readTransactions(cancellation.getCashbook_id());
        assertTrue(dfka.get(1).getHead().getIsStorno());
        // After the cancellation the list holds a second row, and that row ends with the cancelled
        // marker.
        assertTrue(row(R.id.history_order_list, 1), row(R.id.history_order_list, 1).endsWith("(storniert)"));
    }

    @Test
    public void partOfAnItemCancelledLeavesTheRestAsANewSale() throws Exception {
        CancellationBasketFragment basket = openCancellation();
        // Cancels one of the two Äpfel. The rest is one Apfel at 0,50 plus the Birnen at 0,80,
        // which gives 1,30.
        cancelPart(0, "1");
        assertEquals(CashpointFixture.eur(1.30), CashpointFixture.text(history.getWindow().getDecorView(), R.id.basketRowOneValue));
        finishWithReason(basket);

        Productordercancellation record = cancellationRecord();
        // Number 2 goes to the cancellation receipt, so the new sale holding the rest gets receipt
        // 3.
        assertEquals(Long.valueOf(3), record.getResult_receiptnumber());
        Productorder rest = env.db().select(Productorder.class, record.getResult_productorder_id());
        assertEquals(1.30, rest.getTotal(), 0.001);
        assertEquals(Productorder.PRODUCTORDERTYPE_SALE, rest.getProductordertype_id());
        ProductorderPaymenttype payment = env.db().select(ProductorderPaymenttype.class, "productorder_id = ?",
                new String[]{String.valueOf(rest.getId())}).get(0);
        assertEquals(60L, payment.getCashdesk_id());
        assertEquals("EUR", payment.getCurrencyisocode());
        assertTrue(printed().contains("Bonnummer: 3"));
    }

    @Test
    public void aSaleCancelledBeforeIsRefused() throws Exception {
        CancellationBasketFragment basket = openCancellation();
        cancelPart(1, "1");
        finishWithReason(basket);
        // Counts the orders after the first cancellation, so the refusal can be shown to add none.
        int orders = env.db().select(Productorder.class).size();

        history.findViewById(R.id.history_cancel_btn).performClick();
        assertEquals(history.getString(R.string.cancellation_already_cancelled), dialogMessage());
        assertEquals(orders, env.db().select(Productorder.class).size());
    }

    @Test
    public void moreThanWasSoldIsRefused() {
        openCancellation();
        // 5 exceeds the 2 sold, so the amount is refused and the held result order keeps quantity
        // 2.
        cancelPart(0, "5");
        assertEquals("Es können höchstens 2 storniert werden.", dialogMessage());
        assertEquals(2.0, com.tormetra.android.pos.helper.CancellationOrderHolder.getInstance().getResultOrder()
                .getOrderItems().get(0).getQuantity(), 0.0);
    }

    /**
     * Asserts exactly one cancellation record, so every test that reads it also checks that
     * nothing was stored twice.
     */
    private Productordercancellation cancellationRecord() {
        List<Productordercancellation> records = env.db().select(Productordercancellation.class);
        assertEquals(1, records.size());
        return records.get(0);
    }
}

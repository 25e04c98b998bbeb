package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.SaleFixture.dialogMessage;
import static com.tormetra.android.pos.view.activities.SaleFixture.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.payment.VrPaymePaymentService;
import com.tormetra.android.pos.view.fragments.CancellationBasketFragment;
import com.tormetra.android.pos.view.fragments.dialog.CancellationReasonDialog;
import com.tormetra.base.pojo.Cancellationreason;
import com.tormetra.base.pojo.Paymentservicetransaction;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productordercancellation;
import com.zebra.zq110.connectivity.BluetoothService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Locale;

import de.valnero.vrpayme.lib.CallbackActivity;
import de.valnero.vrpayme.lib.CancellationResultStatus;
import de.valnero.vrpayme.lib.PaymentResultStatus;
import de.valnero.vrpayme.standin.VrPaymeAppActivity;

/**
 * Cancelling a card sale (Birnen, 0,80 €, paid at the vr:Pay me terminal stand-in): the payment is
 * reversed on the terminal before the cancellation is recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ProductorderHistoryCardTest {

    private PosTestEnvironment env;
    private ProductorderHistoryActivity history;

    @Before
    public void setUp() throws Exception {
        // Set before anything is built, so the German texts and amounts asserted below come out in
        // German form.
        Locale.setDefault(Locale.GERMANY);
        env = new PosTestEnvironment();
        SaleFixture.insert(env);
        Cancellationreason reason = new Cancellationreason();
        reason.setId(70);
        reason.setDescription("Kunde hat es sich anders überlegt");
        env.db().insert(reason);
        SaleFixture.cardTerminal(env, 502);
        CashpointFixture.idle();

        CashpointActivity cashpoint = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(cashpoint);
        SaleFixture.tap(cashpoint, "Birnen");
        cashpoint.findViewById(R.id.special_functions_btn).performClick();
        // Card payment is chosen from the special-functions popup, which starts the request to the
        // terminal answered on the next line.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_card_payment, 0);
        terminalAnswers(PaymentResultStatus.SUCCESS.code());
        // Waiting for the "Danke" receipt and then clearing the captures leaves only the
        // cancellation's printout for printed() to see in the tests.
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke"));
        BluetoothService.clearCaptures();

        history = Robolectric.buildActivity(ProductorderHistoryActivity.class).setup().get();
        layout(history);
        ((ListView) history.findViewById(R.id.history_order_list)).performItemClick(null, 0, 0);
        history.findViewById(R.id.history_cancel_btn).performClick();
        // Laying out after each click makes the list views create their child rows, which the next
        // step reads with getChildAt(0).
        layout(history);
        ((ListView) history.findViewById(R.id.basket_item_list_view)).getChildAt(0)
                .findViewById(R.id.basket_item_button_delete).performClick();
        layout(history);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /** The request sent to the terminal app, answered by the stand-in with the status, back to the till. */
    private void terminalAnswers(int status) {
        VrPaymeAppActivity.answerNext(status);
        Intent toTerminal = shadowOf(env.app).getNextStartedActivity();
        // The scheme check confirms that the activity the till started last is the terminal
        // request.
        assertEquals("vrpayme", toTerminal.getData().getScheme());
        Robolectric.buildActivity(VrPaymeAppActivity.class, toTerminal).setup();
        Intent answer = shadowOf(env.app).getNextStartedActivity();
        Robolectric.buildActivity(CallbackActivity.class, answer).setup();
        CashpointFixture.idle();
    }

    private void finishWithReason() {
        history.findViewById(R.id.finish_order_btn).performClick();
        CashpointFixture.idle();
        CancellationBasketFragment basket = (CancellationBasketFragment) history.getSupportFragmentManager()
                .findFragmentById(R.id.history_cancellation_frame);
        // With id 70 the only reason seeded, confirming the dialog records the cancellation with
        // that reason.
        DialogFragment dialog = (DialogFragment) basket.getChildFragmentManager().findFragmentByTag(CancellationReasonDialog.FRAGTAG);
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void cardSaleCancelledThroughTheTerminal() throws Exception {
        finishWithReason();
        terminalAnswers(CancellationResultStatus.SUCCESS.code());
        // The success message only appears after the terminal's answer has been handled, so the
        // test waits for it.
        PosTestEnvironment.idleUntil(() -> String.valueOf(dialogMessage()).startsWith("Storniert"));

        // The loop keeps the last cancellation-type transaction; if none is stored, reversal stays
        // null and the next line throws.
        Paymentservicetransaction reversal = null;
        for (Paymentservicetransaction transaction : env.db().select(Paymentservicetransaction.class)) {
            if (transaction.getPaymentservicetransactiontype_id() == VrPaymePaymentService.TRANSACTIONTYPE_CANCELLATION) {
                reversal = transaction;
            }
        }
        assertEquals("000001", reversal.getCodeprovider());
        assertTrue(reversal.getResultdata(), reversal.getResultdata().startsWith("status=SUCCESS"));
        Productordercancellation record = env.db().select(Productordercancellation.class).get(0);
        Productorder cancellation = env.db().select(Productorder.class, 0L + record.getCancellation_productorder_id());
        // The cancellation order books the 0,80 € sale negated, -0.80.
        assertEquals(-0.80, cancellation.getTotal(), 0.001);
        // The fourth TSE entry holds the cancellation receipt, with the negative amount booked as
        // "Unbar".
        assertEquals("Beleg^-0.80_0.00_0.00_0.00_0.00^-0.80:Unbar", env.tse.getEntries().get(3).processData);
        assertTrue(printed().contains("STORNO"));
        // The cancellation printout has no payment-done line, and the cancellation's payment row
        // carries no provider customer receipt.
        assertFalse(printed().contains("Zahlung erfolgt"));
        assertNull(env.db().select(ProductorderPaymenttype.class, "productorder_id = ?",
                new String[]{String.valueOf(cancellation.getId())}).get(0).getProvidercustomerreceipt());
    }

    @Test
    public void aReversalRefusedByTheTerminalRecordsNothing() throws Exception {
        finishWithReason();
        terminalAnswers(CancellationResultStatus.FAILURE.code());

        // On a refused reversal the dialog names the terminal's status, here FAILURE.
        assertEquals("Die Kartenzahlung konnte nicht storniert werden (FAILURE).", dialogMessage());
        // Nothing is recorded: no cancellation row and no second order beside the sale.
        assertTrue(env.db().select(Productordercancellation.class).isEmpty());
        assertEquals(1, env.db().select(Productorder.class).size());
    }
}

/*
 * Every test starts from SaleFixture's data with a card terminal set up by
 * SaleFixture.cardTerminal, opens the cash point and sells Birnen. payByCard drives the round
 * trip. It sets the status the terminal activity will answer with and picks card payment from the
 * special functions menu. It then checks the outgoing vrpayme intent, builds the terminal activity
 * on it, and builds CallbackActivity on the callback intent that activity starts. Outcomes are
 * read from the dialog message, the printed text, the order, payment and payment service
 * transaction rows, and the TSE entries.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.SaleFixture.dialogMessage;
import static com.tormetra.android.pos.view.activities.SaleFixture.printed;
import static com.tormetra.android.pos.view.activities.SaleFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.base.pojo.Paymentservicetransaction;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.Locale;

import de.valnero.vrpayme.lib.CallbackActivity;
import de.valnero.vrpayme.lib.PaymentResultStatus;
import de.valnero.vrpayme.standin.VrPaymeAppActivity;

/**
 * Card payment at the cash point through the till's card terminal (the vr:Pay me app stand-in,
 * reached by intents): paid with its receipt lines on the receipt, declined, terminal not ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CardCheckoutTest {

    private PosTestEnvironment env;
    private CashpointActivity activity;

    @Before
    public void setUp() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        env = new PosTestEnvironment();
        SaleFixture.insert(env);
        SaleFixture.cardTerminal(env, 502);
        // Idled before the activity is built so the data set up above is settled first.
        CashpointFixture.idle();
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /** Chooses "Kartenzahlung" among the basket's special functions; the terminal answers with the status. */
    private void payByCard(int answerStatus) {
        // The answer status is set before the menu click; the terminal activity is only built
        // further down, after the intent to it has been checked.
        VrPaymeAppActivity.answerNext(answerStatus);
        activity.findViewById(R.id.special_functions_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.action_card_payment, 0);
        // getNextStartedActivity returns intents in the order they were started, so this is the
        // one to the terminal; after the terminal activity is set up, the next one is its answer.
        Intent toTerminal = shadowOf(env.app).getNextStartedActivity();
        assertEquals("vrpayme", toTerminal.getData().getScheme());
        Robolectric.buildActivity(VrPaymeAppActivity.class, toTerminal).setup();
        Intent answer = shadowOf(env.app).getNextStartedActivity();
        assertEquals(CallbackActivity.CALLBACK_SCHEME, answer.getData().getScheme());
        // Building CallbackActivity on the answer hands the result to the app, and the idle
        // afterwards lets the cash point act on it.
        Robolectric.buildActivity(CallbackActivity.class, answer).setup();
        CashpointFixture.idle();
    }

    @Test
    public void cardPaymentWithTheTerminalsReceiptLinesOnTheReceipt() throws Exception {
        tap(activity, "Birnen");
        payByCard(PaymentResultStatus.SUCCESS.code());
        // Both the print and the result dialog are awaited, since they finish at different times.
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke") && dialogMessage() != null);

        // The card paid the exact total of 0.80 for one Birnen, so no change is due.
        assertEquals("Passend bezahlt.", dialogMessage());
        String receipt = printed();
        // The terminal's customer receipt lines, with the amount 0,80 and trace number 000001,
        // must appear on the printed receipt beside the till's own lines.
        for (String part : new String[]{"Gegeben Karte", "00,80", "KUNDENBELEG", "Betrag: EUR 0,80", "Trace-Nr. 000001", "Zahlung erfolgt"}) {
            assertTrue(part + " in " + receipt, receipt.contains(part));
        }
        ProductorderPaymenttype payment = env.db().select(ProductorderPaymenttype.class).get(0);
        // The payment row carries payment type id 2, with the trace number 000001 as its
        // transaction code.
        assertEquals(2, payment.getPaymenttype_id());
        assertEquals("000001", payment.getPaymenttransactioncode());
        Paymentservicetransaction transaction = env.db().select(Paymentservicetransaction.class).get(0);
        // The payment service transaction is linked to the payment row by its id and carries the
        // same trace number.
        assertEquals(Long.valueOf(payment.getId()), transaction.getProductorderPaymenttype_id());
        assertEquals("000001", transaction.getCodeprovider());
        // The second TSE entry's process data is compared as one literal string, ending in the
        // Unbar payment.
        assertEquals("Beleg^0.80_0.00_0.00_0.00_0.00^0.80:Unbar", env.tse.getEntries().get(1).processData);
    }

    @Test
    public void aCardPaymentApprovedAfterTheBasketWasLeftIsStillRecorded() throws Exception {
        tap(activity, "Birnen");
        VrPaymeAppActivity.answerNext(PaymentResultStatus.SUCCESS.code());
        activity.findViewById(R.id.special_functions_btn).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_card_payment, 0);
        CashPointFragment cashPoint = (CashPointFragment) activity.getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG);
        // The basket fragment is removed with commitNow after the intent to the terminal is sent
        // and before the terminal answers, so the approval reaches the app with no basket on
        // screen.
        cashPoint.getChildFragmentManager().beginTransaction().remove(cashPoint.getBasketFragment()).commitNow();
        Robolectric.buildActivity(VrPaymeAppActivity.class, shadowOf(env.app).getNextStartedActivity()).setup();
        Robolectric.buildActivity(CallbackActivity.class, shadowOf(env.app).getNextStartedActivity()).setup();
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke"));

        // Exactly one order, paid by card, is still stored.
        assertEquals(1, env.db().select(Productorder.class).size());
        assertEquals(2, env.db().select(ProductorderPaymenttype.class).get(0).getPaymenttype_id());
    }

    @Test
    public void aDeclinedCardLeavesTheSaleOpen() throws Exception {
        tap(activity, "Birnen");
        payByCard(PaymentResultStatus.FAILURE.code());

        assertEquals("Die Kartenzahlung wurde abgelehnt.", dialogMessage());
        // A declined card stores no order; the attempt is kept as one payment service transaction
        // linked to no payment.
        assertTrue(env.db().select(Productorder.class).isEmpty());
        List<Paymentservicetransaction> attempts = env.db().select(Paymentservicetransaction.class);
        assertEquals(1, attempts.size());
        assertNull(attempts.get(0).getProductorderPaymenttype_id());
        // printed() is empty, so nothing was printed.
        assertEquals("", printed());
    }

    @Test
    public void aTerminalNotReadyIsToldAndCashStillPays() throws Exception {
        tap(activity, "Birnen");
        payByCard(PaymentResultStatus.NOT_READY.code());
        assertEquals("Das Kartenterminal ist nicht bereit.", dialogMessage());

        // The basket stays open after the refusal, so paying cash completes the same sale.
        SaleFixture.payCash(activity);
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke"));
        assertTrue(printed().contains("Gegeben Bar"));
    }
}

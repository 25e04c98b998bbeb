package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static com.tormetra.android.pos.view.activities.SaleFixture.dialogMessage;
import static com.tormetra.android.pos.view.activities.SaleFixture.payCash;
import static com.tormetra.android.pos.view.activities.SaleFixture.printed;
import static com.tormetra.android.pos.view.activities.SaleFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.fragments.NewBasketCheckFragment;
import com.tormetra.android.pos.view.fragments.WicashPrefereneceFragment;
import com.tormetra.android.pos.view.fragments.XBonFragment;
import com.tormetra.android.print.Constants;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.PaymentTypeInfo;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;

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

import com.zebra.zq110.connectivity.BluetoothService;

import stub.tse.TseServiceStandIn;

/**
 * Finishing a sale at the cash point (behind the licence check: the session is created here): paid
 * with the numpad's keys, recorded, signed by the TSE, kept as data by law and printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CheckoutTest {

    /**
     * Created anew in each setUp and closed in tearDown, so no TSE entries, rows or captured print
     * output carry over between tests.
     */
    private PosTestEnvironment env;
    private CashpointActivity activity;

    @Before
    public void setUp() throws Exception {
        // Set before the environment and activity exist, so default-locale formatting uses German
        // comma decimals, which literals such as "01,30" and "0,500" below are compared against.
        Locale.setDefault(Locale.GERMANY);
        env = new PosTestEnvironment();
        SaleFixture.insert(env);
        CashpointFixture.idle();
        // setup() drives create, start and resume, so the cash point fragment is attached before
        // cashPoint() looks it up by tag.
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * Returns null when no fragment holds the tag, and callers then fail on the null. A fragment
     * of another class under that tag makes the cast throw.
     */
    private CashPointFragment cashPoint() {
        return (CashPointFragment) activity.getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG);
    }

    /** Äpfel (0,50 €, 7 %) and Birnen (0,80 €, 19 %), paid with a 5 € note. */
    private void sellApplesAndPearsForCash() throws InterruptedException {
        // Äpfel 0,50 plus Birnen 0,80 give a basket of 1,30, the SUMME the receipt and the TSE
        // data are checked against.
        tap(activity, "Äpfel");
        tap(activity, "Birnen");
        // The typed 5 is the amount handed over, so payCash leaves 5,00 − 1,30 = 3,70 change.
        type(cashPoint().getBasketFragment(), "5");
        payCash(activity);
        // Waits for both the printed "Danke" and the change dialog, because either may finish
        // first. String.valueOf turns a null message into "null", so startsWith never throws while
        // no dialog is up yet.
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke") && String.valueOf(dialogMessage()).startsWith("Rückgeld"));
    }

    @Test
    public void cashSaleFromTheGridToThePrintedReceipt() throws Exception {
        sellApplesAndPearsForCash();

        assertEquals("Rückgeld: " + CashpointFixture.eur(3.70), dialogMessage());
        String receipt = printed();
        // Each part is checked on its own, and the failure message carries the whole receipt, so a
        // missing header, VAT line or TSE line shows where the text differs.
        for (String part : new String[]{"Hofladen Sonnenfeld", "Feldweg 1", "12/345/67890", "Äpfel", "Birnen", "SUMME", "01,30",
                "Gegeben Bar", "05,00", "Zurück", "03,70", "7,0%", "19,0%", "Bonnummer: 1", "Kassennummer: 3", "TSE: ", "V0;"}) {
            assertTrue(part + " in " + receipt, receipt.contains(part));
        }
    }

    @Test
    public void aPaidSaleWaitingToBeClosedIsNotAddedToWhenTheCashPointIsOpenedAgain() throws Exception {
        sellApplesAndPearsForCash();
        // A second activity is built while the paid sale is still waiting, because
        // finish_order_btn was never pressed. This stands for the cash point being opened again.
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);

        tap(activity, "Birnen");
        // Tapping a product brings up NewBasketCheckFragment instead of adding Birnen to the paid
        // basket.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(NewBasketCheckFragment.FRAGTAG));
        payCash(activity);
        // Still two TSE entries, as after the single sale in the next test, so the second payCash
        // signed nothing new. The first stored order keeps receipt number 1.
        assertEquals(2, env.tse.getEntries().size());
        assertEquals(Long.valueOf(1), env.db().select(Productorder.class).get(0).getReceiptnumber());
    }

    @Test
    public void theSaleIsSignedByTheTseKeptAsDataByLawAndQueuedForTheSync() throws Exception {
        sellApplesAndPearsForCash();

        List<TseServiceStandIn.Entry> entries = env.tse.getEntries();
        // One sale yields two TSE entries, and index 1 is the finishing one that carries the
        // receipt data.
        assertEquals(2, entries.size());
        TseServiceStandIn.Entry finish = entries.get(1);
        assertEquals("Kassenbeleg-V1", finish.processType);
        // The gross amounts sit per VAT slot, traced here: Birnen 0.80 at 19 % in the first slot,
        // Äpfel 0.50 at 7 % in the second, the other slots 0.00. The cash payment of 1.30 follows
        // as 1.30:Bar.
        assertEquals("Beleg^0.80_0.50_0.00_0.00_0.00^1.30:Bar", finish.processData);
        assertTrue(env.tse.verify(finish));
        // The receipt's TSE line carries this finish entry's transaction number and signature
        // counter between semicolons, which ties the paper to the signed entry.
        assertTrue(printed().contains(";" + finish.transactionNumber + ";" + finish.signatureCounter + ";"));

        Productorder order = env.db().select(Productorder.class).get(0);
        assertEquals(Long.valueOf(1), order.getReceiptnumber());
        assertEquals(1.30, order.getTotal(), 0.001);
        // The order is stored unsynced with last action "I", which is how it stays queued for the
        // sync.
        assertEquals("I", order.getLastAction());
        assertFalse(order.isSynced());
        assertEquals(2, env.db().select(Productorderitem.class).size());
        ProductorderPaymenttype payment = env.db().select(ProductorderPaymenttype.class).get(0);
        assertEquals(1.30, payment.getTotal(), 0.001);
        // The payment row keeps both the 1,30 due and the 5,00 given. The 3,70 change shown
        // earlier is their difference and is not stored here.
        assertEquals(5.0, payment.getGiven(), 0.001);

        // Transactions are read back by the order's cash book id. The one found must carry the TSE
        // transaction number and signature of the finish entry, with the signature compared as
        // Base64 without line breaks.
        List<Transaction> dfka = CashpointDataByLawManager.getInstance(env.app).readTransactions(order.getCashbook_id());
        assertEquals(1, dfka.size());
        Transaction transaction = dfka.get(0);
        assertEquals(Long.valueOf(1), transaction.getHead().getNumber());
        assertEquals("1.30", transaction.getData().getFullAmountInclVat().getAmount().toPlainString());
        assertEquals("Bar", transaction.getData().getPaymentTypes().get(0).getType().getValue());
        assertEquals(2, transaction.getData().getLines().size());
        assertEquals(Long.valueOf(finish.transactionNumber), transaction.getSecurity().getTse().getTransactionNumber());
        assertEquals(Base64.encodeToString(finish.signature, Base64.NO_WRAP),
                transaction.getSecurity().getTse().getFinishTransaction().getSignature());
        assertNotNull(transaction.getHead().getUser());
    }

    @Test
    public void couponPaysPartAndCashTheRest() throws Exception {
        tap(activity, "Äpfel");
        tap(activity, "Birnen");
        // Typing 1 and pressing the numpad_btn_pos_03 key pays 1,00 by coupon, leaving 1,30 − 1,00
        // = 0,30. payCash with nothing typed then settles that rest exactly.
        type(cashPoint().getBasketFragment(), "1");
        SaleFixture.press(activity, R.id.numpad_btn_pos_03);
        assertEquals("Noch zu zahlen: " + CashpointFixture.eur(0.30), dialogMessage());
        payCash(activity);
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke") && String.valueOf(dialogMessage()).startsWith("Passend"));

        assertEquals("Passend bezahlt.", dialogMessage());
        String receipt = printed();
        assertTrue(receipt, receipt.contains("Gegeben Gutschein") && receipt.contains("01,00") && receipt.contains("Gegeben Bar"));
        // The coupon is signed as the non-cash payment 1.00:Unbar ahead of the 0.30:Bar rest.
        assertEquals("Beleg^0.80_0.50_0.00_0.00_0.00^1.00:Unbar_0.30:Bar", env.tse.getEntries().get(1).processData);
    }

    @Test
    public void cashPaidInTwoStepsIsSignedAndKeptAsOneCashPayment() throws Exception {
        tap(activity, "Äpfel");
        tap(activity, "Birnen");
        // Cash paid as 1,00 and then the 0,30 rest is still signed as one 1.30:Bar payment and
        // kept as a single DFKA payment type of 1.30.
        type(cashPoint().getBasketFragment(), "1");
        payCash(activity);
        assertEquals("Noch zu zahlen: " + CashpointFixture.eur(0.30), dialogMessage());
        payCash(activity);
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke") && String.valueOf(dialogMessage()).startsWith("Passend"));

        assertEquals("Beleg^0.80_0.50_0.00_0.00_0.00^1.30:Bar", env.tse.getEntries().get(1).processData);
        Productorder order = env.db().select(Productorder.class).get(0);
        List<PaymentTypeInfo> payments = CashpointDataByLawManager.getInstance(env.app).readTransactions(order.getCashbook_id())
                .get(0).getData().getPaymentTypes();
        assertEquals(1, payments.size());
        assertEquals("1.30", payments.get(0).getAmount().getAmount().toPlainString());
    }

    @Test
    public void withoutAPrinterTheSaleIsRecordedAndTheSellerTold() throws Exception {
        // With the printer preference removed, the sale must still be stored. The only sign of the
        // missing printer is the added line in the dialog, while printed() stays empty.
        PreferenceManager.getDefaultSharedPreferences(env.app).edit().remove(Constants.Preference.PRINTER).commit();
        tap(activity, "Äpfel");
        payCash(activity);
        PosTestEnvironment.idleUntil(() -> String.valueOf(dialogMessage()).contains("Drucker"));

        assertEquals("Passend bezahlt.\nKein Drucker eingestellt: der Beleg wurde nicht gedruckt.", dialogMessage());
        assertEquals("", printed());
        assertEquals(1, env.db().select(Productorder.class).size());
    }

    @Test
    public void thePrinterChosenInTheSettingsPrintsTheReceipt() throws Exception {
        // Mode is removed as well, so the settings screen starts from "Nicht eingestellt". Both
        // values are then chosen through the preference screen itself.
        PreferenceManager.getDefaultSharedPreferences(env.app).edit()
                .remove(Constants.Preference.PRINTER).remove(Constants.Preference.MODE).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentByTag(WicashPrefereneceFragment.FRAG_TAG);
        assertEquals("Nicht eingestellt", screen.findPreference(Constants.Preference.PRINTER).getSummary().toString());
        SaleFixture.choose(screen, Constants.Preference.PRINTER, "Zebra ZQ110");
        SaleFixture.choose(screen, Constants.Preference.MODE, "Bluetooth");
        assertEquals("Zebra ZQ110", screen.findPreference(Constants.Preference.PRINTER).getSummary().toString());
        settings.finish();

        // The cash point activity was built in setUp before the printer was chosen, yet it prints,
        // so the new choice takes effect without reopening it.
        tap(activity, "Äpfel");
        payCash(activity);
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke"));
        assertEquals("Passend bezahlt.", dialogMessage());
    }

    @Test
    public void withTheTseUnreachableTheSaleStandsAndItsFailureIsKept() throws Exception {
        env.tse.setWorking(false);
        tap(activity, "Äpfel");
        payCash(activity);
        PosTestEnvironment.idleUntil(() -> printed().contains("Danke"));

        assertTrue(dialogMessage(), dialogMessage().contains("TSE nicht erreichbar"));
        assertTrue(printed().contains("Sicherheitseinrichtung ausgefallen"));
        assertFalse(printed().contains("V0;"));
        Productorder order = env.db().select(Productorder.class).get(0);
        Transaction transaction = CashpointDataByLawManager.getInstance(env.app).readTransactions(order.getCashbook_id()).get(0);
        assertEquals("TSE nicht erreichbar", transaction.getSecurity().getTse().getErrorDescription());
    }

    @Test
    public void theXbonOfTheOpenCashBookIsShownAndPrinted() throws Exception {
        sellApplesAndPearsForCash();
        // The first sale (1,30 cash) is closed. Birnen is then paid with the coupon key and no
        // typed amount, so 0,80 is paid by coupon.
        activity.findViewById(R.id.finish_order_btn).performClick();
        CashpointFixture.idle();
        tap(activity, "Birnen");
        SaleFixture.press(activity, R.id.numpad_btn_pos_03);
        // split drops trailing empty strings, so more than two pieces means the second receipt's
        // "Danke" has been printed with text after it.
        PosTestEnvironment.idleUntil(() -> printed().split("Danke").length > 2);
        // Captures are cleared so that printed() afterwards holds only the X-Bon output.
        BluetoothService.clearCaptures();

        activity.findViewById(R.id.special_functions_btn).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_xbon, 0);
        CashpointFixture.idle();
        XBonFragment xbon = (XBonFragment) cashPoint().getChildFragmentManager().findFragmentByTag(XBonFragment.FRAGTAG);
        String shown = ((TextView) xbon.requireView().findViewById(R.id.xbon_content)).getText().toString();
        // The expected totals trace the two sales: 1,30 cash plus 0,80 coupon make 2,10 gross
        // across receipt numbers 1 and 2.
        for (String part : new String[]{"Bonnummern 1 bis 2", "Brutto gesamt: " + CashpointFixture.eur(2.10), "Bar (1): " + CashpointFixture.eur(1.30),
                "Gutschein (1): " + CashpointFixture.eur(0.80), "Kassensoll: " + CashpointFixture.eur(2.10)}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }

        xbon.requireView().findViewById(R.id.xbon_print_btn).performClick();
        PosTestEnvironment.idleUntil(() -> printed().contains("Kassensoll"));
        String printedXbon = printed();
        for (String part : new String[]{"X-Bon", "Erste Bonnummer: 1", "Letzte Bonnummer: 2", "02,10", "Bar", "01,30"}) {
            assertTrue(part + " in " + printedXbon, printedXbon.contains(part));
        }
        // The printed X-Bon must not contain "Speicher gelöscht".
        assertFalse(printedXbon.contains("Speicher gelöscht"));
    }
}

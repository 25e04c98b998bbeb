/*
 * Robolectric tests that drive DailyClosingActivity through its buttons, dialogs and lifecycle,
 * then check the stored rows, the bytes sent to the printer and the messages the user is shown.
 * setUp switches to the German locale and fills a fresh PosTestEnvironment with
 * CashManagementFixture data, and tearDown closes it. open() builds and lays out the activity.
 * zq110() and printed() set up a bonded Bluetooth printer and read back what was printed to it.
 * openCashbook() inserts the open cash book 500 that the sales and the closing refer to.
 * terminal() and terminalAnswers() carry card-terminal requests and replies between the till and
 * the VrPaymeAppActivity and CallbackActivity classes.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashManagementFixture.answer;
import static com.tormetra.android.pos.view.activities.CashManagementFixture.clickPositive;
import static com.tormetra.android.pos.view.activities.CashManagementFixture.dialog;
import static com.tormetra.android.pos.view.activities.CashManagementFixture.sale;
import static com.tormetra.android.pos.view.activities.CashManagementFixture.setText;
import static com.tormetra.android.pos.view.activities.CashManagementFixture.setting;
import static com.tormetra.android.pos.view.activities.CashpointFixture.idle;
import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.WicashApp;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.payment.VrPaymePaymentService;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.service.WicashSyncService;
import com.tormetra.android.pos.view.fragments.CashcountingFragment;
import com.tormetra.android.pos.view.fragments.CheckPasswordFragment;
import com.tormetra.android.print.Constants;
import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.print.sewoo.SewooHelper;
import com.tormetra.android.print.sunmi.SunmiHelper;
import com.tormetra.android.print.zebra.ZebraHelper;
import com.tormetra.android.print.zq.ZQ110Helper;
import com.tormetra.android.session.Utils;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.Paymentservicetransaction;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Safebagprotocol;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Workflowlog;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;
import com.zebra.zq110.connectivity.BluetoothService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import de.valnero.vrpayme.lib.CallbackActivity;
import de.valnero.vrpayme.lib.DataClearingResultStatus;
import de.valnero.vrpayme.lib.RequestBuilder;
import de.valnero.vrpayme.standin.VrPaymeAppActivity;
import stub.android.keystore.AndroidKeyStoreStandIn;
import stub.tse.TseServiceStandIn;

/**
 * The daily closing from the drawer (behind the licence check: the seller's session is created
 * here): its steps, the counting, the Z-bon of the day's sales printed on the ZQ110 stand-in, the
 * card terminal's clearing (the vr:Pay me stand-in), the cash book closed with the sales' TSE
 * entries in its record, and the refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DailyClosingActivityTest {

    /**
     * Used both when the device is registered in zq110() and when the captured bytes are read in
     * printed(), so the two must stay equal.
     */
    private static final String ZQ110_MAC = "00:19:0E:A0:00:01";
    /**
     * Each row reads as name, quantity, gross line total and tax rate, which is how the Z-bon
     * assertions use them. PEAR (0,80) and PEARS (1,60) add up to the 02,40 printed for "Birnen".
     */
    private static final Object[] APPLES = {"Äpfel", 2.0, 1.00, 7.0}, PEAR = {"Birnen", 1.0, 0.80, 19.0}, PEARS = {"Birnen", 2.0, 1.60, 19.0};

    private PosTestEnvironment env;
    private ActivityController<DailyClosingActivity> controller;
    private DailyClosingActivity activity;

    @Before
    public void setUp() throws Exception {
        // Gives the comma decimal separator that the printed amounts ("01,80") and typed amounts
        // are compared with.
        Locale.setDefault(Locale.GERMANY);
        env = new PosTestEnvironment();
        CashManagementFixture.insert(env);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private DailyClosingActivity open() {
        // setup() takes the activity through create, start and resume, so the buttons already show
        // the state loaded from the database.
        controller = Robolectric.buildActivity(DailyClosingActivity.class).setup();
        activity = controller.get();
        layout(activity);
        return activity;
    }

    /** The seller's counting screen, opened from the day closing when the settings ask for counting. */
    private CashcountingFragment openCounting() {
        // With this option set to "1", the counting button opens CashcountingFragment. With
        // "false" it opens only the wallet-code dialog (see
        // aSellerCountsCashOptionOfFalseTakesTheWalletCodeAlone).
        setting(env, SettingsDao.OPTION_SELLER_COUNTS_CASH, "1");
        open();
        button(R.id.dab_cashCountingBtn).performClick();
        layout(activity);
        // Returns null when the counting screen did not open, so a test would then fail on its
        // first use of the fragment.
        return (CashcountingFragment) activity.getSupportFragmentManager().findFragmentByTag(CashcountingFragment.FRAGTAG);
    }

        private Button button(int id) {
        return activity.findViewById(id);
    }

    /**
     * Id 500 is the cash book that sale(env, 500, ...) and select(Cashbook.class, 500L) refer to.
     * Principal 92 is the one terminal() gives the booth. The end time is left unset, so the book
     * counts as open.
     */
    private Cashbook openCashbook() {
        Cashbook cashbook = new Cashbook();
        cashbook.setId(500);
        cashbook.setCashdesk_id(env.prefs.getCashdeskId());
        cashbook.setLocation_id(CashpointFixture.BOOTH);
        cashbook.setPrincipal_id(92);
        // Started an hour ago, so the sales booked during the test fall inside the book's time
        // span.
        cashbook.setStarttime(System.currentTimeMillis() - 3600_000L);
        cashbook.setCurrencyisocode("EUR");
        env.db().insert(cashbook);
        return cashbook;
    }

    private void zq110() throws Exception {
        // Clears the cached INSTANCE of every printer helper, so the ZQ110 helper is built again
        // against the Bluetooth state set up below.
        for (Class<?> helper : new Class<?>[]{ZQ110Helper.class, SewooHelper.class, ZebraHelper.class, SunmiHelper.class}) {
            ReflectionHelpers.setStaticField(helper, "INSTANCE", null);
        }
        // The Bluetooth permissions are granted before the adapter and the device are touched.
        shadowOf(env.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ZQ110_MAC);
        shadowOf(device).setName("ZQ110");
        // The ZQ110 device is the only bonded device.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Drops bytes captured by earlier tests, so printed() shows only what this test sent.
        BluetoothService.clearCaptures();
        PrintUtils.setActivePrinter(env.app, Constants.Printer.ZQ110);
        PrintUtils.setActiveMode(env.app, Constants.Mode.BLUETOOTH);
    }

    private String printed() {
        // Returns everything captured for the device so far, decoded as windows-1252 so that "Ä"
        // and "ö" compare correctly. It is polled inside idleUntil until the expected end text
        // appears.
        return new String(BluetoothService.captured(ZQ110_MAC), Charset.forName("windows-1252"));
    }

    @Test
    public void stepsInOrderThenTheZbonOfTheDayIsPrintedAndTheCashbookClosed() throws Exception {
        zq110();
        setting(env, 30, "true");
        // With wallet-code handling "2", the counting button opens a dialog that has a
        // walletcode_edittext field.
        setting(env, SettingsDao.OPTION_WALLET_CODE_HANDLING, "2");
        Cashbook cashbook = openCashbook();
        // Receipts 1001 (cash: 1,00 + 0,80 = 1,80) and 1002 (card: 1,60) become the first and last
        // Bonnummer and the Bar and EC-Karte totals of the Z-bon.
        sale(env, 500, 1001, CashManagementFixture.CASH, APPLES, PEAR);
        sale(env, 500, 1002, CashManagementFixture.CARD, PEARS);
        open();

        // Finishing stays disabled until both the exchange money and the counting steps are done.
        // It is still disabled after the exchange alone and becomes enabled only after the wallet
        // code is entered.
        assertFalse(button(R.id.dab_finishBtn).isEnabled());
        assertEquals(View.GONE, button(R.id.dab_stockTransferBtn).getVisibility());
        assertEquals(activity.getString(R.string.daily_closing_cash_counting_without_cash_counting), button(R.id.dab_cashCountingBtn).getText());
        button(R.id.dab_exchangeMoneyBtn).performClick();
        DialogFragment exchange = dialog(activity, "daily_closing_dialog");
        // The typed 100 is stored as a Cashtransit of -100.0 with the exchange-money type.
        type(exchange, "100");
        clickPositive(exchange);
        assertFalse(button(R.id.dab_finishBtn).isEnabled());
        button(R.id.dab_cashCountingBtn).performClick();
        DialogFragment wallet = dialog(activity, "daily_closing_dialog");
        setText(wallet.requireView(), R.id.walletcode_edittext, "B-123");
        clickPositive(wallet);
        assertTrue(button(R.id.dab_finishBtn).isEnabled());

        button(R.id.dab_finishBtn).performClick();
        // Confirms the question asked before closing. The print job then runs on until the closing
        // line "Speicher gelöscht".
        answer(true);
        PosTestEnvironment.idleUntil(() -> printed().contains("Speicher gelöscht"));
        String zbon = printed();
        for (String part : new String[]{"Z-Bon Nr. 1", "Hofladen Sonnenfeld", "Erste Bonnummer: 1001", "Letzte Bonnummer: 1002",
                "Äpfel", "01,00", "Birnen", "02,40", "03,40", "enth. MwSt 7,0", "00,07", "enth. MwSt 19,0", "00,39", "Netto 19,0", "02,01", "Bar", "01,80",
                "EC-Karte", "01,60", "Unbar gesamt", "Kassensoll", "Speicher gelöscht"}) {
            assertTrue(part + " in " + zbon, zbon.contains(part));
        }

        Cashbook closed = env.db().select(Cashbook.class, 500L);
        assertNotNull(closed.getEndtime());
        // The first closing of this cash book gets Z-bon number 1 and keeps the receipt range of
        // its sales.
        assertEquals(Long.valueOf(1), closed.getZbonnumber());
        assertEquals(Long.valueOf(1001), closed.getStartreceiptnumber());
        assertEquals(Long.valueOf(1002), closed.getEndreceiptnumber());
        Cashtransit exchangeMoney = env.db().select(Cashtransit.class).get(0);
        assertEquals(-100.0, exchangeMoney.getAmount(), 0);
        assertEquals(Cashtransit.Transittype.EXCHANGE_MONEY.getId(), exchangeMoney.getCashtransittype_id());
        assertEquals("B-123", env.db().select(Safebagprotocol.class).get(0).getBagnumber());
        assertNotNull(env.db().select(Workflowlog.class).get(0).getEndtime());
        DfkaTaxonomieV2 record = CashManagementTest.dataByLaw(env, cashbook.getId());
        assertEquals(Long.valueOf(1), record.getCashPointClosing().getNumber());
        assertEquals(3, record.getCashPointClosing().getTransactions().size());
        // Closing the day starts the sync service.
        assertEquals(WicashSyncService.class.getName(), shadowOf(env.app).getNextStartedService().getComponent().getClassName());

        // The "done" message comes after the sync starts, and confirming it leads to the login
        // screen.
        assertEquals(activity.getString(R.string.daily_closing_done), answer(true));
        assertEquals(POSLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDaysReturnIsConfirmedInTheDeliverySlipBeforeTheNextSteps() {
        setting(env, 30, "true");
        Transfer pickup = new Transfer();
        pickup.setId(300);
        pickup.setLocation_id(CashpointFixture.BOOTH);
        pickup.setStart(System.currentTimeMillis());
        // A return transfer with no end time counts as unconfirmed and blocks the exchange-money
        // step.
        pickup.setTransfertype_id(TransferRepository.TRANSFERTYPE_RETURN);
        env.db().insert(pickup);
        open();
        assertFalse(button(R.id.dab_exchangeMoneyBtn).isEnabled());

        button(R.id.dab_pickupTransferBtn).performClick();
        assertEquals(DeliverySlipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        pickup.setEnd(System.currentTimeMillis());
        env.db().update(pickup);
        // Running the activity through stop and restart makes it read the transfer again, as it
        // does when the user comes back from the delivery slip.
        controller.pause().stop().restart().start().resume();
        assertTrue(button(R.id.dab_exchangeMoneyBtn).isEnabled());
    }

    @Test
    public void aSellerCountsCashOptionOfFalseTakesTheWalletCodeAlone() {
        setting(env, SettingsDao.OPTION_SELLER_COUNTS_CASH, "false");
        open();
        button(R.id.dab_cashCountingBtn).performClick();
        assertNotNull(dialog(activity, "daily_closing_dialog"));
        // Only the wallet-code dialog opens and the counting fragment is never added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CashcountingFragment.FRAGTAG));
    }

    @Test
    public void theSellerCountsCoinsAndNotesIntoASafeBag() {
        setting(env, SettingsDao.OPTION_WALLET_CODE_HANDLING, "2");
        CashcountingFragment counting = openCounting();
        RecyclerView grid = counting.requireView().findViewById(R.id.cashcountingitem_grid);
        Fragment numpad = counting.getChildFragmentManager().getFragments().get(0);

        // Each press goes to the count of the row that is currently selected.
        press(numpad, "3");                                    // 3 x 50 Cent (selected first)
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        press(numpad, "2");                                    // 2 x 10 Euro
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cashcountingitem_add_btn).performClick();
        setText(counting.requireView(), R.id.walletcodeEdittext, "B-4711");
        // Creating the protocol asks a question, which answer(true) confirms. The protocol then
        // stores the bag number and links a Safebagprotocol that holds the same number.
        shadowOf(activity).clickMenuItem(R.id.action_create_protocol);
        answer(true);
        layout(activity);

        Cashdeskcountingprotocol protocol = env.db().select(Cashdeskcountingprotocol.class).get(0);
        // The coin sum 3,50 and the note sum 20,00 add up to the 23,50 total.
        assertEquals(3.50, protocol.getCoinsum(), 0.001);
        assertEquals(20.00, protocol.getNotesum(), 0.001);
        assertEquals(23.50, protocol.getTotalsum(), 0.001);
        assertEquals("B-4711", protocol.getBagnumber());
        assertEquals("B-4711", env.db().select(Safebagprotocol.class, protocol.getSafebagprotocol_id()).getBagnumber());
        // Once the protocol is saved, the counting screen is removed and finishing becomes
        // possible.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CashcountingFragment.FRAGTAG));
        assertTrue(button(R.id.dab_finishBtn).isEnabled());
    }

    @Test
    public void aDigitPastTheLargestCountIsNotTaken() {
        CashcountingFragment counting = openCounting();
        // Eleven ones are pressed, but the count keeps only ten digits, so the last press is
        // ignored.
        press(counting.getChildFragmentManager().getFragments().get(0), "11111111111");
        layout(activity);
        RecyclerView grid = counting.requireView().findViewById(R.id.cashcountingitem_grid);
        assertEquals("1111111111", CashpointFixture.text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.cashcountingitem_count));
    }

    @Test
    public void aCountingViewGoneWithTheTurnOfTheScreenIsNoLongerRefreshed() {
        View before = openCounting().requireView();
        String total = CashpointFixture.text(before, R.id.cashcounting_totalsum);
        // recreate() builds a new activity and a new counting fragment and view, while the test
        // still holds the old view.
        activity = controller.recreate().get();
        layout(activity);
        Fragment counting = activity.getSupportFragmentManager().findFragmentByTag(CashcountingFragment.FRAGTAG);
        press(counting.getChildFragmentManager().getFragments().get(0), "3");
        // A press on the new numpad changes the new view's total but leaves the view from before
        // the turn as it was.
        assertFalse(total.equals(CashpointFixture.text(counting.requireView(), R.id.cashcounting_totalsum)));
        assertEquals(total, CashpointFixture.text(before, R.id.cashcounting_totalsum));
    }

    /**
     * Finds each numpad button by the resource name "numpad_btn_" followed by the character, so
     * every key must have such an id. The view is fetched again for each key, and the main looper
     * is drained once after the last key.
     */
    private static void press(Fragment numpad, String keys) {
        for (char c : keys.toCharArray()) {
            View view = numpad.requireView();
            view.findViewById(view.getResources().getIdentifier("numpad_btn_" + c, "id", view.getContext().getPackageName())).performClick();
        }
        idle();
    }

    @Test
    public void aCountingFinishedWhileTheClosingIsStoppedIsShownWhenItResumes() {
        open();
        controller.pause().stop();
        // The broadcast arrives while the activity is stopped. The test checks that the finish
        // button is shown after resume, not at the moment the broadcast arrives.
        activity.sendBroadcast(new Intent(DailyClosingActivity.ACTION_CASHCOUNTING_FINISHED));
        idle();
        controller.restart().start().resume();
        layout(activity);
        assertTrue(button(R.id.dab_finishBtn).isShown());
    }

    @Test
    public void withoutTheRequiredCountingTheDayIsNotClosed() {
        setting(env, SettingsDao.OPTION_SELLER_COUNTS_CASH, "1");
        openCashbook();
        open();
        assertFalse(button(R.id.dab_finishBtn).isEnabled());
        // Calls the handler directly, past the disabled button, to show that the activity itself
        // refuses and the cash book keeps an empty end time.
        activity.finishDailyClosingBtnClicked();
        assertEquals(activity.getString(R.string.daily_closing_not_finishable), answer(true));
        assertNull(env.db().select(Cashbook.class, 500L).getEndtime());
    }

    @Test
    public void theDayIsClosedOnlyOnceAndOnlyWithTheZbonUsersPassword() {
        PersonMobile manager = env.person(8, "Max", "Chef");
        manager.setPasswordsalt("salz");
        // The password is stored as a hash salted with "salz", and only "geheim" matches it.
        manager.setPasswordhash(Utils.createdSaltedPassword("geheim", "salz"));
        env.db().update(manager);
        // The value 8 is the id of the person created above.
        setting(env, 33, "8");
        openCashbook();
        open();
        button(R.id.dab_finishBtn).performClick();
        answer(true);
        View password = activity.getSupportFragmentManager().findFragmentByTag("check_password").requireView();
        setText(password, R.id.check_password_edittext, "falsch");
        password.findViewById(R.id.check_password_ok_btn).performClick();
        // A wrong password shows the error field and leaves the cash book open.
        assertEquals(View.VISIBLE, password.findViewById(R.id.check_password_error).getVisibility());
        assertNull(env.db().select(Cashbook.class, 500L).getEndtime());
        setText(password, R.id.check_password_edittext, "geheim");
        password.findViewById(R.id.check_password_ok_btn).performClick();
        assertTrue(answer(true).startsWith(activity.getString(R.string.daily_closing_done)));
        assertEquals(Long.valueOf(1), env.db().select(Cashbook.class, 500L).getZbonnumber());

        // Opening the activity again and calling finishDailyClosing() both report that the day is
        // already closed. The count of 1 shows that no second cash book was created.
        open();
        assertEquals(activity.getString(R.string.daily_closing_already_done), answer(true));
        activity.finishDailyClosing();
        assertEquals(activity.getString(R.string.daily_closing_already_done), answer(true));
        List<Cashbook> cashbooks = env.db().select(Cashbook.class);
        assertEquals(1, cashbooks.size());
    }

    /** The till's card terminal: the vr:Pay me app stand-in as the payment service provider of the booth's principal. */
    private void terminal() {
        // Gives the booth principal 92, the same principal as the cash book from openCashbook().
        Booth booth = env.db().select(Booth.class, CashpointFixture.BOOTH);
        booth.setPrincipal_id(92L);
        env.db().update(booth);
        SaleFixture.cardTerminal(env, 92);
    }

    /** Hands the request the till sent last to the terminal and the terminal's answer back to the till. */
    private void terminalAnswers() {
        // getNextStartedActivity() takes started intents in order. The terminal activity is
        // therefore built from the till's request first, and the callback from the terminal's
        // reply after it.
        Robolectric.buildActivity(VrPaymeAppActivity.class, shadowOf(env.app).getNextStartedActivity()).setup();
        Robolectric.buildActivity(CallbackActivity.class, shadowOf(env.app).getNextStartedActivity()).setup();
        idle();
    }

    @Test
    public void theCardTerminalClearsItsDayInTheClosingAndItsReceiptIsPrintedAfterTheZbon() throws Exception {
        zq110();
        terminal();
        openCashbook();
        // An amount of 80 is 0,80 EUR. This one payment is what the clearing later counts as
        // "Anzahl: 1" and sums as "Summe: EUR 0,80".
        RequestBuilder.payment(env.app, "device-4711", CallbackActivity.CALLBACK_URI).amount(80).tax(19f).id("p-1").launch();
        terminalAnswers();                                     // the terminal holds a card payment of 0,80 EUR
        open();
        button(R.id.dab_finishBtn).performClick();
        answer(true);
        // The closing sends the clearing request, and this call passes it through the terminal and
        // back.
        terminalAnswers();

        PosTestEnvironment.idleUntil(() -> printed().contains("Speicher gelöscht") && printed().contains("Summe: EUR 0,80"));
        String printed = printed();
        // "KASSENSCHNITT" appears after "Speicher gelöscht", so the terminal's receipt is printed
        // after the Z-bon.
        assertTrue(printed, printed.indexOf("KASSENSCHNITT") > printed.indexOf("Speicher gelöscht") && printed.contains("Anzahl: 1"));
        Paymentservicetransaction clearing = env.db().select(Paymentservicetransaction.class).get(0);
        assertEquals(VrPaymePaymentService.TRANSACTIONTYPE_DATA_CLEARING, clearing.getPaymentservicetransactiontype_id());
        assertEquals("status=SUCCESS;clearedIdentifiers=000001", clearing.getResultdata());
        assertEquals(activity.getString(R.string.daily_closing_done), answer(true));
        assertEquals(Long.valueOf(1), env.db().select(Cashbook.class, 500L).getZbonnumber());
    }

    @Test
    public void aClearingTheTerminalRefusesIsToldAndTheDayIsClosedAllTheSame() {
        terminal();
        openCashbook();
        open();
        // Makes the terminal answer the next request with NO_CONNECTION. It must be set before the
        // finish button sends the clearing.
        VrPaymeAppActivity.answerNext(DataClearingResultStatus.NO_CONNECTION.code());
        button(R.id.dab_finishBtn).performClick();
        answer(true);
        terminalAnswers();

        String message = answer(true);
        assertTrue(message, message.startsWith(activity.getString(R.string.daily_closing_done)));
        // The message starts with the "done" text and ends with the clearing failure, and the day
        // is still closed with Z-bon 1.
        assertTrue(message, message.endsWith(activity.getString(R.string.daily_closing_clearing_failed, "Der Kassenschnitt ist fehlgeschlagen (NO_CONNECTION).")));
        assertEquals(Long.valueOf(1), env.db().select(Cashbook.class, 500L).getZbonnumber());
        assertEquals("status=NO_CONNECTION;clearedIdentifiers=", env.db().select(Paymentservicetransaction.class).get(0).getResultdata());
        assertEquals(POSLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDataByLawRecordTheTillCannotSignIsToldWithTheClosing() {
        AndroidKeyStoreStandIn.deleteKeyPair(WicashApp.KEY_ALIAS);  // the till has no device key to sign with
        openCashbook();
        open();
        button(R.id.dab_finishBtn).performClick();
        answer(true);

        String message = answer(true);
        assertTrue(message, message.startsWith(activity.getString(R.string.daily_closing_done)));
        // The closing still completes and the failed record is mentioned in the same message.
        assertTrue(message, message.contains(activity.getString(R.string.cashbook_data_by_law_failed)));
        assertEquals(Long.valueOf(1), env.db().select(Cashbook.class, 500L).getZbonnumber());
    }

    @Test
    public void theClosingsDataByLawCarriesTheTseEntriesOfItsSales() throws Exception {
        zq110();
        env.prefs.setUseTse(true);
        CashpointActivity cashpoint = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(cashpoint);
        SaleFixture.tap(cashpoint, "Birnen");
        SaleFixture.payCash(cashpoint);
        // Waits for the printed sale receipt, so the sale and its TSE entries are stored before
        // the day is closed.
        PosTestEnvironment.idleUntil(() -> printed().contains("Bonnummer: 1"));
        open();
        activity.finishDailyClosing();
        answer(true);

        Cashbook cashbook = env.db().select(Cashbook.class).get(0);
        Transaction sale = CashManagementTest.dataByLaw(env, cashbook.getId()).getCashPointClosing().getTransactions().get(0);
        // The sale's second TSE entry is the one whose transaction number and signature the record
        // has to carry.
        TseServiceStandIn.Entry finish = env.tse.getEntries().get(1);
        assertEquals(Long.valueOf(finish.transactionNumber), sale.getSecurity().getTse().getTransactionNumber());
        // The signature is compared as Base64 without line breaks.
        assertEquals(Base64.encodeToString(finish.signature, Base64.NO_WRAP), sale.getSecurity().getTse().getFinishTransaction().getSignature());
    }
}

/*
 * Each test seeds CashManagementFixture's data in a fresh PosTestEnvironment, opens
 * CashpointActivity and works the enter_amount_fragment dialog reached from a menu item.
 * cashtransit() runs one put-in or take-out. The shift change tests first store SettingMobile
 * options that the dialog's handling depends on. Results are read from the rows the booking
 * writes, the TSE entries, toasts, dialogs and started activities. dataByLaw() reads back the
 * cashbook's data-by-law export for comparison with those rows.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashManagementFixture.answer;
import static com.tormetra.android.pos.view.activities.CashManagementFixture.clickPositive;
import static com.tormetra.android.pos.view.activities.CashManagementFixture.dialog;
import static com.tormetra.android.pos.view.activities.CashManagementFixture.setText;
import static com.tormetra.android.pos.view.activities.CashManagementFixture.setting;
import static com.tormetra.android.pos.view.activities.CashpointFixture.idle;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.repository.WorkflowRepository;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.Safebagprotocol;
import com.tormetra.base.pojo.Workflowlog;
import com.tormetra.dfka2dsfinvk.v3.dfka.DataReader;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

import stub.tse.TseServiceStandIn;

/**
 * Cash put into and taken out of the till and the shift change, from the cash point's menu (behind
 * the licence check: the seller's session is created here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CashManagementTest {

    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        CashManagementFixture.insert(env);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private CashpointActivity openCashpoint() {
        CashpointActivity activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        CashpointFixture.layout(activity);
        return activity;
    }

    private void cashtransit(CashpointActivity activity, String amount, int action) {
        shadowOf(activity).clickMenuItem(R.id.action_cashtransit);
        DialogFragment dialog = dialog(activity, "enter_amount_fragment");
        // The amount is typed and the action chosen by checking the radio button whose id is
        // passed in, then the dialog is confirmed.
        type(dialog, amount);
        ((RadioButton) dialog.requireView().findViewById(action)).setChecked(true);
        clickPositive(dialog);
    }

    static DfkaTaxonomieV2 dataByLaw(PosTestEnvironment env, long cashbookId) throws Exception {
        // The cashbook's file is JSON whose data field holds Base64 text; binaryValue decodes it
        // into the bytes that DataReader parses.
        byte[] data = new ObjectMapper().readTree(CashpointDataByLawManager.getInstance(env.app).getFile(cashbookId)).get("data").binaryValue();
        return new DataReader().readDfka(new ByteArrayInputStream(data));
    }

    @Test
    public void cashPutInAndTakenOutIsBookedInTheCashbookSignedByTheTseWithItsDataByLawRecord() throws Exception {
        // TSE use is switched on before the activity opens.
        env.prefs.setUseTse(true);
        CashpointActivity activity = openCashpoint();
        cashtransit(activity, "50", R.id.put_cash_rb);
        cashtransit(activity, "20", R.id.remove_cash_rb);
        // The toast checked is the one from the second booking, the removal.
        assertEquals("Entnahme " + CashpointFixture.eur(20.0) + " gebucht", ShadowToast.getTextOfLatestToast());
        // Signing runs asynchronously, so the test waits for four TSE entries covering the two
        // transits before reading any rows.
        PosTestEnvironment.idleUntil(() -> env.tse.getEntries().size() == 4);

        List<Cashbook> cashbooks = env.db().select(Cashbook.class);
        assertEquals(1, cashbooks.size());
        Cashbook cashbook = cashbooks.get(0);
        // The cashbook stays open, with no end time, after the cash transits.
        assertNull(cashbook.getEndtime());
        assertEquals(CashpointFixture.BOOTH, cashbook.getLocation_id());
        // Rows are ordered by creation time with id as tie-break, so the put-in comes first even
        // when both share a timestamp.
        List<Cashtransit> rows = env.db().select(Cashtransit.class, "createdAt, id");
        assertEquals(2, rows.size());
        assertEquals(50.0, rows.get(0).getAmount(), 0);
        assertEquals(Cashtransit.Transittype.INSERTION.getId(), rows.get(0).getCashtransittype_id());
        // A removal is stored as a negative amount: -20 for the 20 taken out.
        assertEquals(-20.0, rows.get(1).getAmount(), 0);
        assertEquals(Cashtransit.Transittype.REMOVAL.getId(), rows.get(1).getCashtransittype_id());
        assertEquals(Long.valueOf(CashpointFixture.USER), rows.get(1).getPerson_id());
        assertEquals(cashbook.getId(), rows.get(1).getCashbook_id());
        TseServiceStandIn.Entry finish = env.tse.getEntries().get(1);
        // Entry 1's process data must hold the 50.00 put in as cash, and env.tse.verify must
        // accept that entry.
        assertEquals("Beleg^0.00_0.00_0.00_0.00_50.00^50.00:Bar", finish.processData);
        assertTrue(env.tse.verify(finish));
        // The entry's transaction number and the TSE serial are written onto the put-in's cash
        // transit row.
        assertEquals(Long.valueOf(finish.transactionNumber), rows.get(0).getTransactionnumber());
        assertEquals(PosTestEnvironment.TSE_SERIAL, rows.get(0).getTseserialnumber());

        // The export for the same cashbook must hold both transactions in booking order, with
        // matching numbers, business cases, amounts and TSE data.
        List<Transaction> transactions = dataByLaw(env, cashbook.getId()).getCashPointClosing().getTransactions();
        assertEquals(2, transactions.size());
        assertEquals(rows.get(1).getTransactionnumber(), transactions.get(1).getHead().getNumber());
        assertEquals("Einlage", transactions.get(0).getData().getLines().get(0).getBusinessCase().getName());
        assertEquals("Geldtransit", transactions.get(1).getData().getLines().get(0).getBusinessCase().getType().getValue());
        assertEquals(-20.0, transactions.get(1).getData().getPaymentTypes().get(0).getAmount().getAmount().doubleValue(), 0);
        assertEquals(finish.processData, transactions.get(0).getSecurity().getTse().getFinishTransaction().getProcessData());
        assertEquals(rows.get(1).getTransactionnumber(), transactions.get(1).getSecurity().getTse().getTransactionNumber());
    }

    @Test
    public void noActionChosenIsRefusedAndBooksNothing() {
        CashpointActivity activity = openCashpoint();
        shadowOf(activity).clickMenuItem(R.id.action_cashtransit);
        DialogFragment dialog = dialog(activity, "enter_amount_fragment");
        // An amount is typed but no radio button is checked.
        type(dialog, "10");
        clickPositive(dialog);
        // The refusal is shown in the dialog's error text, and no cash transit is stored.
        assertEquals(activity.getString(R.string.please_select_action),
                CashpointFixture.text(dialog.requireView(), R.id.enter_amount_error_text));
        assertTrue(env.db().select(Cashtransit.class).isEmpty());
    }

    @Test
    public void shiftChangeTakesTheCountedCashOutInItsWalletAndLogsOut() {
        // Both options are set before the activity opens: cash counting at shift change is on, and
        // wallet code handling is set to 2.
        setting(env, SettingsDao.OPTION_CASH_COUNT_AT_SHIFT_CHANGE, "true");
        setting(env, SettingsDao.OPTION_WALLET_CODE_HANDLING, "2");
        CashpointActivity activity = openCashpoint();
        shadowOf(activity).clickMenuItem(R.id.action_shift_change);
        DialogFragment dialog = dialog(activity, "enter_amount_fragment");
        // 250 is counted and the wallet code B-777 entered.
        type(dialog, "250");
        setText(dialog.requireView(), R.id.walletcode_edittext, "B-777");
        clickPositive(dialog);

        Cashdeskcountingprotocol protocol = env.db().select(Cashdeskcountingprotocol.class).get(0);
        assertEquals(250.0, protocol.getTotalsum(), 0);
        assertEquals("B-777", protocol.getBagnumber());
        // The counting protocol links to a safe bag protocol and a workflow log, and the bag
        // carries the same wallet code.
        Safebagprotocol bag = env.db().select(Safebagprotocol.class, protocol.getSafebagprotocol_id());
        assertEquals("B-777", bag.getBagnumber());
        Cashtransit withdrawal = env.db().select(Cashtransit.class).get(0);
        // The counted 250 is booked as a withdrawal of -250.
        assertEquals(-250.0, withdrawal.getAmount(), 0);
        Workflowlog workflowlog = env.db().select(Workflowlog.class, protocol.getWorkflowlog_id());
        assertEquals(WorkflowRepository.WORKFLOW_SHIFT_CHANGE, workflowlog.getWorkflow_id());
        // The shift change workflow is logged and already ended.
        assertNotNull(workflowlog.getEndtime());

        // Confirming the final dialog starts the login screen and leaves no active session for the
        // seller.
        assertTrue(answer(true).startsWith("Schichtwechsel durchgeführt"));
        assertEquals(POSLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(WibaseMultiSessionController.getInstance(env.db()).getActiveContextByUserId(CashpointFixture.USER));
    }

    @Test
    public void anInvalidWalletCodeIsRefusedAtTheShiftChange() {
        setting(env, SettingsDao.OPTION_WALLET_CODE_HANDLING, "3");
        // The pattern requires B- followed by exactly three digits, so B-77, with only two, fails.
        setting(env, SettingsDao.OPTION_WALLET_CODE_PATTERN, "B-\\d{3}");
        setting(env, SettingsDao.OPTION_INVALID_WALLET_CODE_MESSAGE, "Geldtasche: B- und drei Ziffern");
        CashpointActivity activity = openCashpoint();
        shadowOf(activity).clickMenuItem(R.id.action_shift_change);
        DialogFragment dialog = dialog(activity, "enter_amount_fragment");
        // No amount is typed; only the wallet code is entered.
        setText(dialog.requireView(), R.id.walletcode_edittext, "B-77");
        clickPositive(dialog);

        // The configured message is shown as a toast.
        assertEquals("Geldtasche: B- und drei Ziffern", ShadowToast.getTextOfLatestToast());
        assertTrue(env.db().select(Cashdeskcountingprotocol.class).isEmpty());
        // The dialog stays open, and neither a counting protocol nor a workflow log is written.
        assertTrue(dialog.isAdded());
        assertFalse(env.db().select(Workflowlog.class).size() > 0);
    }
}

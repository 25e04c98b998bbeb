/*
 * Robolectric tests of DeliverySlipActivity over a fixed day of data. setUp inserts a tour stop at
 * 08:00 today with dispatch 400 (10 apples, 5 pears) and a return 410 at 10:00 (apples and a pear
 * position of -3). It also inserts dispatch 420 from 04:00 yesterday and a news item addressed to
 * the booth. The tests open the activity, tap rows of the feed list and the position list, fill
 * the amount dialogs and then read the rows back through TransferRepository, the database and the
 * activity's location stock. The second argument of Transferamount's constructor is kept as the
 * quota, and its amount stays empty until a position is marked correct or edited.
 */
package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.APPLE_PU;
import static com.tormetra.android.pos.view.activities.CashpointFixture.BOOTH;
import static com.tormetra.android.pos.view.activities.CashpointFixture.CHEESE_PU;
import static com.tormetra.android.pos.view.activities.CashpointFixture.PEAR_PU;
import static com.tormetra.android.pos.view.activities.CashpointFixture.USER;
import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.text;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.view.fragments.DeliverySlipFragment;
import com.tormetra.android.pos.view.fragments.NewsDetailFragment;
import com.tormetra.android.pos.view.fragments.dialog.AddTransferamountDialog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.News;
import com.tormetra.base.pojo.NewsRead;
import com.tormetra.base.pojo.NewsRecipientMobile;
import com.tormetra.base.pojo.SettingMobile;
import com.tormetra.base.pojo.Tourstop;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The delivery slip as the drawer opens it (behind the licence check: the session is created by the
 * fixture): today's tour stop with its dispatch, a return of pears with a negative position, a news
 * item; yesterday's dispatch is not listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DeliverySlipActivityTest {

    /**
     * One hour in milliseconds, used to place the transfers relative to the first millisecond of
     * today.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * Ids of the dispatch, the return, the return's negative pear position and the news item that
     * the tests look up again.
     */
    private static final long DISPATCH = 400, RETURN = 410, NEGATIVE = 412, NEWS = 500;

    private final Context context = RuntimeEnvironment.getApplication();
    private WiSQLiteOpenHelper db;
    private TransferRepository transfers;
    private DeliverySlipActivity activity;

    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        // The fixture data has to be in place before the helper and the repository read from the
        // same database.
        CashpointFixture.insert(context);
        db = SyncApp.getSqlHelper(context);
        transfers = new TransferRepository(context, new WicashPreferencesRepository(context));
        long today = WicashDatetimeUtils.firstMsOfToday();
        Tourstop tourstop = new Tourstop();
        tourstop.setId(300);
        tourstop.setLocation_id(BOOTH);
        tourstop.setSequence(3L);
        tourstop.setScheduledtime(today + 8 * HOUR);
        db.insert(tourstop);
        transfer(DISPATCH, 1, 300L, today + 8 * HOUR);
        amount(401, DISPATCH, APPLE_PU, 10.0);
        amount(402, DISPATCH, PEAR_PU, 5.0);
        // A return with no tour stop. The feed lists it first as "2. Lieferung (Abholung!)".
        transfer(RETURN, 2, null, today + 10 * HOUR);
        amount(411, RETURN, APPLE_PU, 2.0);
        amount(NEGATIVE, RETURN, PEAR_PU, -3.0);
        // Starts 20 hours before the start of today, so it belongs to yesterday and is not among
        // the three feed rows.
        transfer(420, 1, null, today - 20 * HOUR);
        amount(421, 420, APPLE_PU, 4.0);
        // The text contains a <b> tag, and the detail view shows it without markup as "Ab Montag
        // gelten neue Preise.".
        News news = new News(NEWS, "Neue Preise", "Ab <b>Montag</b> gelten neue Preise.", "Büro", today);
        db.insert(news);
        NewsRecipientMobile recipient = new NewsRecipientMobile();
        recipient.setId(501);
        recipient.setNews_id(NEWS);
        recipient.setLocation_id(BOOTH);
        db.insert(recipient);
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    private void transfer(long id, long type, Long tourstopId, long start) {
        Transfer transfer = new Transfer();
        transfer.setId(id);
        transfer.setTransfertype_id(type);
        transfer.setTourstop_id(tourstopId);
        transfer.setLocation_id(BOOTH);
        transfer.setStart(start);
        db.insert(transfer);
    }

    private void amount(long id, long transferId, long packingunitId, double quota) {
        Transferamount amount = new Transferamount(packingunitId, quota);
        amount.setId(id);
        amount.setTransfer_id(transferId);
        db.insert(amount);
    }

    private void open() {
        activity = Robolectric.buildActivity(DeliverySlipActivity.class).setup().get();
        layout(activity);
    }

    private ListView feed() {
        return activity.findViewById(android.R.id.list);
    }

    private void tapFeedRow(int position) {
        ListView feed = feed();
        // Passes the adapter's item id, so the activity receives the same arguments as for a real
        // tap.
        feed.performItemClick(feed.getChildAt(position), position, feed.getItemIdAtPosition(position));
        layout(activity);
    }

    private ListView positions() {
        return activity.findViewById(R.id.transfer_tab_list);
    }

    /**
     * Clicks a view of the position's row in the open transfer.
     */
    private void clickInPosition(long packingunitId, int viewId) {
        ListView list = positions();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((Transferamount) list.getItemAtPosition(i)).getPackingunit_id() == packingunitId) {
                View row = list.getChildAt(i);
                if (viewId == 0) {
                    list.performItemClick(row, i, i);
                } else {
                    row.findViewById(viewId).performClick();
                }
                layout(activity);
                return;
            }
        }
        throw new AssertionError("no position of packing unit " + packingunitId);
    }

    private void click(int viewId) {
        activity.findViewById(viewId).performClick();
        layout(activity);
    }

    private Transferamount stored(long transferId, long packingunitId) {
        // Reads the position back from the stored transfer. It returns null once the position has
        // been deleted.
        return transfers.getTransfer(transferId).getTransferamountByPackingunitId(packingunitId);
    }

    /**
     * Types into the open amount dialog and confirms it.
     */
    private void enterAmount(String keys) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("transferamount_enter_amount");
        type(dialog, keys);
        // Typing alone does not save the amount. The positive button has to be clicked for it to
        // be stored.
        dialog.requireView().findViewById(R.id.enter_amount_positiv_btn).performClick();
        layout(activity);
    }

    private static String dialogMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing, so a message from a dialog that was
        // closed earlier is not read.
        assertTrue(dialog.isShowing());
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listsTodaysTourstopTransfersAndUnreadNews() {
        open();
        assertEquals(3, feed().getAdapter().getCount());
        assertEquals("2. Lieferung (Abholung!)", text(feed().getChildAt(0), android.R.id.text1));
        assertEquals("1. Lieferung", text(feed().getChildAt(1), android.R.id.text1));
        assertEquals("Neue Preise", text(feed().getChildAt(2), android.R.id.text1));
        // The news row shows its unread badge until the news has been opened.
        assertEquals(View.VISIBLE, feed().getChildAt(2).findViewById(R.id.list_adapter_newsitem_unread_badge).getVisibility());
    }

    @Test
    public void newsOpenedAndMarkedRead() {
        open();
        tapFeedRow(2);
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag(DeliverySlipFragment.FRAGTAG)
                .getChildFragmentManager().findFragmentByTag(NewsDetailFragment.FRAGTAG);
        assertEquals("Neue Preise", text(detail.requireView(), R.id.newsSubject));
        assertEquals("Ab Montag gelten neue Preise.", text(detail.requireView(), R.id.newsText));
        List<NewsRead> read = db.select(NewsRead.class, "news_id = ?", new String[]{String.valueOf(NEWS)});
        assertEquals(1, read.size());
        // Opening the news stores one NewsRead row for the logged-in USER and hides the badge.
        assertEquals(USER, read.get(0).getPerson_id());
        assertEquals(View.GONE, feed().getChildAt(2).findViewById(R.id.list_adapter_newsitem_unread_badge).getVisibility());
    }

    @Test
    public void transferOpenedConfirmedAndTheStockUpdated() {
        open();
        tapFeedRow(1);
        assertEquals(2, positions().getAdapter().getCount());
        // Marking both positions correct copies their quotas (10 and 5) into the amounts.
        clickInPosition(APPLE_PU, R.id.transferamount_correct_btn);
        clickInPosition(PEAR_PU, R.id.transferamount_correct_btn);
        assertEquals(10.0, stored(DISPATCH, APPLE_PU).getAmount(), 0);
        assertEquals(5.0, stored(DISPATCH, PEAR_PU).getAmount(), 0);

        click(R.id.transfer_tab_confirm_btn);
        Transfer confirmed = transfers.getTransfer(DISPATCH);
        assertNotNull(confirmed.getEnd());
        assertEquals(Long.valueOf(USER), confirmed.getAcceptorperson_id());
        assertNotNull(stored(DISPATCH, APPLE_PU).getConfirmtime());
        // Confirming adds the confirmed amounts to the location stock and hides the confirm
        // button.
        assertEquals(10.0, activity.locationStockRepository.getStockHash().get(APPLE_PU), 0);
        assertEquals(5.0, activity.locationStockRepository.getStockHash().get(PEAR_PU), 0);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.transfer_tab_state).startsWith("Bestätigt am"));
        assertEquals(View.GONE, activity.findViewById(R.id.transfer_tab_confirm_btn).getVisibility());
    }

    @Test
    public void amountEditedOneAddedFromTheProductsAndDeleted() {
        open();
        tapFeedRow(1);
        clickInPosition(APPLE_PU, 0);
        enterAmount("7");
        assertEquals(7.0, stored(DISPATCH, APPLE_PU).getAmount(), 0);

        click(R.id.transfer_tab_add_btn);
        AddTransferamountDialog add = (AddTransferamountDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(DeliverySlipFragment.FRAGTAG).getChildFragmentManager().findFragmentByTag(AddTransferamountDialog.FRAGTAG);
        // The product choice is an AlertDialog, whose list is searched for the entry whose text is
        // "Käse".
        ListView products = ((AlertDialog) add.requireDialog()).getListView();
        int cheese = -1;
        for (int i = 0; i < products.getCount(); i++) {
            if ("Käse".equals(products.getItemAtPosition(i).toString())) {
                cheese = i;
            }
        }
        // The row view is taken from the adapter because performItemClick needs a view for that
        // position.
        products.performItemClick(products.getAdapter().getView(cheese, null, products), cheese, cheese);
        layout(activity);
        // The comma is the decimal separator, so "1,5" is stored as 1.5.
        enterAmount("1,5");
        Transferamount added = stored(DISPATCH, CHEESE_PU);
        assertEquals(1.5, added.getAmount(), 0);
        // A position added on the client can be deleted, and deleting it removes it from the list
        // again.
        assertTrue(added.isDeletable());
        assertEquals(3, positions().getAdapter().getCount());

        clickInPosition(CHEESE_PU, R.id.transferamount_delete_btn);
        assertNull(stored(DISPATCH, CHEESE_PU));
        assertEquals(2, positions().getAdapter().getCount());
    }

    @Test
    public void negativePositionsZeroed() {
        open();
        tapFeedRow(0);
        click(R.id.transfer_tab_negative_to_zero_btn);
        // Only the -3 position is set to 0. The apple position has a positive quota and keeps an
        // empty amount.
        assertEquals(0.0, stored(RETURN, PEAR_PU).getAmount(), 0);
        assertNull(stored(RETURN, APPLE_PU).getAmount());
    }

    @Test
    public void transferCreatedOnTheClientWhereTheSettingAllowsAndDeleted() {
        open();
        // The add button stays hidden until the create-transfers-on-client option is stored as
        // "1".
        assertEquals(View.GONE, activity.findViewById(R.id.question_wrapper_add_fab_id).getVisibility());
        activity.finish();

        SettingMobile setting = new SettingMobile();
        setting.setId(600);
        setting.setOptiondefinition_id(SettingsDao.OPTION_CREATE_TRANSFERS_ON_CLIENT);
        setting.setValue("1");
        db.insert(setting);
        open();
        click(R.id.question_wrapper_add_fab_id);
        // Transfers created on the client get ids below zero, which is how the query finds them.
        List<Transfer> made = db.select(Transfer.class, "id < ?", new String[]{"0"});
        assertEquals(1, made.size());
        assertEquals(Long.valueOf(TransferRepository.TRANSFERTYPE_DISPATCH), made.get(0).getTransfertype_id());
        assertEquals(Long.valueOf(BOOTH), made.get(0).getLocation_id());
        // The new dispatch is added to the feed, which gives 3 + 1 rows, and deleting it brings
        // the count back to 3.
        assertEquals(4, feed().getAdapter().getCount());

        click(R.id.transfer_tab_delete_btn);
        assertTrue(db.select(Transfer.class, "id < ?", new String[]{"0"}).isEmpty());
        assertEquals(3, feed().getAdapter().getCount());
    }

    @Test
    public void confirmedTransferIsNotChangedAgain() {
        open();
        tapFeedRow(1);
        click(R.id.transfer_tab_confirm_btn);
        // Confirming with positions not yet marked correct is refused, and no end time is set.
        assertEquals(context.getString(R.string.transfer_error_incomplete), dialogMessage());
        assertNull(transfers.getTransfer(DISPATCH).getEnd());

        clickInPosition(APPLE_PU, R.id.transferamount_correct_btn);
        clickInPosition(PEAR_PU, R.id.transferamount_correct_btn);
        click(R.id.transfer_tab_confirm_btn);
        long end = transfers.getTransfer(DISPATCH).getEnd();
        Transferamount apple = stored(DISPATCH, APPLE_PU);
        // These calls bypass the UI to reach the confirmation and amount handlers directly on a
        // transfer that is already confirmed. They are refused, and the end time, the amount of 10
        // and the stock stay as they were.
        activity.onStartTransferConfirmation(DISPATCH, false);
        activity.setTransferamountCorrect(apple);
        activity.onEnterAmountofTransferamountPositivBtnClicked(3.0, apple.getId());
        assertEquals(context.getString(R.string.transfer_error_confirmed), dialogMessage());
        assertEquals(end, (long) transfers.getTransfer(DISPATCH).getEnd());
        assertEquals(10.0, stored(DISPATCH, APPLE_PU).getAmount(), 0);
        assertEquals(10.0, activity.locationStockRepository.getStockHash().get(APPLE_PU), 0);
    }
}

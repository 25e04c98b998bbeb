/*
 * Robolectric tests of POSLoginActivity on a registered device with booth 11 and person 5. Badge
 * login is driven by pressing the scan button and then handing a code straight to the scanner
 * fragment's listener. The stock and worktime tests call onLoginSuccess and
 * worktimeViewHelper.checkLogin directly, so they do not pass through the login button. Results
 * are read from database rows, from the latest alert dialog and from the stock repository.
 */
package com.tormetra.android.pos.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.view.fragments.CodeScannerFragment;
import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.base.BarcodeUtils;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.BoothopenMobile;
import com.tormetra.base.pojo.Personlog;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * What lies behind the licence gate of the login button: login by badge scan (J5), the stock
 * carry-over at login (J6) and the worktime gate (J53).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBehindLicenceTest {

    private PosTestEnvironment env;
    private POSLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        env.registerDevice();
        env.booth(11, "Hofladen Nord", true);
        env.person(5, "Erika", "Muster");
        activity = Robolectric.buildActivity(POSLoginActivity.class).setup().get();
        PosTestEnvironment.idle();
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * Needs the click to have added a fragment tagged CAMERA_FRAGMENT; the listener field is read
     * by reflection with access forced, so renaming it breaks this helper.
     */
    private void scan(String code) throws ReflectiveOperationException {
        activity.findViewById(R.id.buttonScanCode).performClick();
        PosTestEnvironment.idle();
        CodeScannerFragment scanner = (CodeScannerFragment) activity.getSupportFragmentManager().findFragmentByTag("CAMERA_FRAGMENT");
        Field listener = CodeScannerFragment.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((CodeScannerFragment.CameraFragmentListener) listener.get(scanner)).onCodeScanned(code);
        // Runs the pending work so the login started by the scan has finished before the checks.
        PosTestEnvironment.idle();
    }

    @Test
    public void scanningABadgeLogsThePersonIn() throws Exception {
        // The badge code is built with the same BarcodeUtils helper the app decodes with.
        scan(BarcodeUtils.createPersoncode(5));

        List<SessionContext> sessions = env.db().select(SessionContext.class);
        assertEquals(1, sessions.size());
        assertEquals(5L, sessions.get(0).getUserid());
        List<Personlog> log = env.db().select(Personlog.class);
        assertEquals(5L, log.get(0).getPerson_id());
        // A positive id shows that the person log entry was stored and given an id.
        assertTrue(log.get(0).getId() > 0);
    }

    @Test
    public void anUnknownBadgeIsRefused() throws Exception {
        // Person 6 was never seeded, so the lookup finds nobody.
        scan(BarcodeUtils.createPersoncode(6));

        assertEquals(env.app.getString(R.string.pos_login_error_id_not_found),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(env.db().select(SessionContext.class).isEmpty());
    }

    @Test
    public void theStockOfTodaysDailyClosingIsKeptWhenTheUserSaysSo() {
        // A daily-closing transfer for booth 11 that started a minute (60000 ms) ago, holding 12.5
        // of packing unit 8.
        Transfer closing = new Transfer();
        closing.setId(30L);
        closing.setLocation_id(11L);
        closing.setTransfertype_id(TransferRepository.TRANSFERTYPE_DAILYCLOSING);
        closing.setStart(WicashDatetimeUtils.currentTimeMillisUTC() - 60000);
        env.db().insert(closing);
        Transferamount amount = new Transferamount();
        amount.setId(31L);
        amount.setTransfer_id(30L);
        amount.setPackingunit_id(8L);
        amount.setAmount(12.5);
        env.db().insert(amount);
        SessionContext session = new SessionContext();
        session.setUserid(5);

        // The login result is fed in directly; the stock question follows because a closing exists
        // for this location.
        activity.onLoginSuccess(session);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bestandsübernahme", shadowOf(question).getTitle().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PosTestEnvironment.idle();

        // Keeping the stock copies the closing's amounts: packing unit 8 with 12.5.
        assertEquals(Map.of(8L, 12.5), activity.locationStockRepository.getStockHash());
    }

    @Test
    public void withoutTheTimekeepingModuleTheWorktimeDoesNotGateTheLogin() {
        Booth booth = env.db().select(Booth.class, 11L);
        // Switches on the worktime check for the booth, so only the missing module can explain the
        // login going through.
        booth.setUsebufferworkstart(true);
        env.db().update(booth);
        Calendar twoHoursAgo = Calendar.getInstance();
        twoHoursAgo.add(Calendar.HOUR_OF_DAY, -2);
        // The weekday maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7: Sunday gives
        // (1+5)%7+1 = 7, Monday gives (2+5)%7+1 = 1. The window runs from three hours ago to two
        // hours ago, so now lies outside it.
        BoothopenMobile open = new BoothopenMobile(11L, null, (twoHoursAgo.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1, true,
                twoHoursAgo.getTimeInMillis() - 3600000, twoHoursAgo.getTimeInMillis(), null);
        open.setId(40L);
        env.db().insert(open);

        assertTrue(activity.worktimeViewHelper.checkLogin(activity, 11L));
        // No dialog was shown, so the closed window did not produce any warning.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}

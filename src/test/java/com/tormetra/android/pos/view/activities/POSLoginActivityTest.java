/*
 * Robolectric tests of the login activity, each on a fresh PosTestEnvironment with the device
 * registered in setUp and the environment closed in tearDown. A test seeds the environment's
 * database, preferences and package manager (booths, cash desks, open cash books, a downloaded
 * update), then starts the activity through start. start builds the activity with the sync-now
 * extra and idles the looper. The test then checks dialogs, started services and activities,
 * scheduled alarms, preferences and database rows. After pressing a dialog button or finishing a
 * sync, a test idles again so the activity's posted reactions have run before it asserts.
 */
package com.tormetra.android.pos.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.service.WicashSyncService;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.view.fragments.SelectBoothFragment;
import com.tormetra.android.synclog.SyncState;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.android.update.DatabaseController;
import com.tormetra.android.update.UpdateServiceBroadcastReceiver;
import com.tormetra.base.pojo.Cashbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The login screen on arrival (J2 sync now, J3 cash books left open, J7 booth choice), its menu
 * (J13 sync state, J14 settings), the licence retry (J16) and the app's update (scheduled check,
 * install of a downloaded update).
 */
@RunWith(RobolectricTestRunner.class)
public class POSLoginActivityTest {

    /**
     * Made anew in setUp and closed in tearDown, so each test gets its own database, preferences
     * and application state.
     */
    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        // Every test starts from a registered device; the tests only add booths, cash desks and
        // other data on top.
        env.registerDevice();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, also after a failing one, to close the environment made in setUp.
        env.close();
    }

    /**
     * The extra decides whether the activity syncs on arrival. setup() takes the activity through
     * create, start, resume and visible, and idling afterwards lets work posted during startup
     * finish before the caller looks at dialogs, services or rows.
     */
    private POSLoginActivity start(boolean syncNow) {
        Intent intent = new Intent(env.app, POSLoginActivity.class).putExtra(POSLoginActivity.EXTRA_SYNC_NOW, syncNow);
        POSLoginActivity activity = Robolectric.buildActivity(POSLoginActivity.class, intent).setup().get();
        PosTestEnvironment.idle();
        return activity;
    }

    @Test
    public void syncsOnArrivalWhileTheProgressDialogShows() {
        // The booth is seeded with true here, while the booth-choice tests pass false and then
        // expect the selection dialog.
        env.booth(11, "Hofladen Nord", true);
        // Read before the activity starts, so the later greater-than check proves that a sync
        // ended during this test.
        long before = SyncUtils.getState(env.db()).getLastsuccessendutc();
        start(true);

        // The cast only holds while the progress dialog is the latest dialog shown at startup.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric records the service start but does not run the service, so the sync itself
        // happens through env.sync() below.
        Intent service = shadowOf(env.app).getNextStartedService();
        assertEquals(WicashSyncService.class.getName(), service.getComponent().getClassName());

        // Until this sync ends the progress dialog stays up; the idle that follows lets the
        // activity notice the finished sync and dismiss it.
        env.sync();
        PosTestEnvironment.idle();
        SyncState state = SyncUtils.getState(env.db());
        assertTrue(state.getLastsuccessendutc() > before);
        assertFalse(progress.isShowing());
    }

    @Test
    public void closesCashbooksLeftOpenBeforeTodayWithTheirDataByLaw() throws Exception {
        // This test adds a device key and expects a data-by-law file; the next test leaves the key
        // out and expects the book closed without that file.
        env.deviceKey();
        env.booth(11, "Hofladen Nord", true);
        env.cashdesk(3, 1);
        Cashbook open = new Cashbook();
        open.setId(70L);
        open.setCashdesk_id(env.prefs.getCashdeskId());
        open.setLocation_id(11);
        // Ten hours before today's first millisecond (36,000,000 ms earlier) is 14:00 yesterday,
        // so the book was left open before today.
        open.setStarttime(WicashDatetimeUtils.firstMsOfToday() - 10 * 3600 * 1000L);
        env.db().insert(open);

        start(false);

        Cashbook closed = env.db().select(Cashbook.class, 70L);
        // The book is ended at the last millisecond of yesterday, firstMsOfToday() - 1, not at the
        // time of the login.
        assertEquals(Long.valueOf(WicashDatetimeUtils.firstMsOfToday() - 1), closed.getEndtime());
        assertEquals(CashbookRepository.CORRECTION_TEXT, closed.getCorrectionText());
        assertTrue(CashpointDataByLawManager.getInstance(env.app).getFile(70L).isFile());
        // The user is told in an alert that cash books were left open.
        assertEquals("Kassenbücher nicht geschlossen", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aCashbookIsClosedEvenWhenItsDataByLawCannotBeSigned() {
        env.booth(11, "Hofladen Nord", true);
        env.cashdesk(3, 1);
        Cashbook open = new Cashbook();
        open.setId(70L);
        open.setCashdesk_id(env.prefs.getCashdeskId());
        // One hour before today's start, 23:00 yesterday, is still before today, so this book must
        // be closed too.
        open.setStarttime(WicashDatetimeUtils.firstMsOfToday() - 3600 * 1000L);
        env.db().insert(open);

        start(false);

        // The end time is set even though no data-by-law file is written, as the next assertion
        // shows.
        assertNotNull(env.db().select(Cashbook.class, 70L).getEndtime());
        assertFalse(CashpointDataByLawManager.getInstance(env.app).getFile(70L).exists());
    }

    @Test
    public void withoutABoothTheUserChoosesTheBoothOfThisTill() {
        // Both booths are seeded with false, so no booth is set for this till and the selection
        // dialog comes up.
        env.booth(11, "Hofladen Nord", false);
        env.booth(12, "Hofladen Süd", false);
        POSLoginActivity activity = start(false);

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectBoothFragment.FRAGTAG);
        Spinner spinner = dialog.getDialog().findViewById(R.id.spinnerSelectBooth);
        // Both seeded booths are offered; selection index 1 is expected to be booth 12, the second
        // one seeded.
        assertEquals(2, spinner.getCount());
        spinner.setSelection(1);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PosTestEnvironment.idle();

        // Confirming booth 12 stores its booth, location and principal ids in the preferences, and
        // the dialog fragment is removed.
        assertEquals(12L, env.prefs.getBoothId());
        assertEquals(12L, env.prefs.getLocationId());
        assertEquals(112L, env.prefs.getPrincipalId());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SelectBoothFragment.FRAGTAG));
    }

    @Test
    public void aBoothWithoutLocationIsNotTaken() {
        env.booth(11, "Hofladen Nord", false);
        // Deleting every row of the location table leaves booth 11 without a location.
        env.db().getWritableDatabase().delete("location", null, null);
        POSLoginActivity activity = start(false);

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectBoothFragment.FRAGTAG);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PosTestEnvironment.idle();

        // No booth id is stored, and the dialog stays open so the user can still choose.
        assertEquals(0L, env.prefs.getBoothId());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void theMenuShowsTheSyncStateAndOpensTheSettings() {
        env.booth(11, "Hofladen Nord", true);
        POSLoginActivity activity = start(false);

        // The status item opens an alert titled with the sync-state string; the settings item then
        // starts SettingActivity.
        shadowOf(activity).clickMenuItem(R.id.menu_item_status);
        PosTestEnvironment.idle();
        assertEquals(env.app.getString(R.string.pref_syncstate_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void retryingLoadsTheLicenceAndRunsTheFirstSyncAgain() {
        env.booth(11, "Hofladen Nord", true);
        POSLoginActivity activity = start(false);

        // Called directly, as the licence retry would be triggered.
        activity.retryLoadingLicenseAndInitSync();

        // In this environment the base licence is still not active after the retry, but the first
        // sync is started again and a progress dialog is showing.
        assertFalse(activity.licenceRepository.isBaseLicenseActive());
        assertEquals(WicashSyncService.class.getName(), shadowOf(env.app).getNextStartedService().getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void schedulesTheUpdateCheckAndOffersADownloadedUpdateForInstall() throws Exception {
        env.booth(11, "Hofladen Nord", true);
        // what the update service leaves behind: the downloaded file, signed like the app
        DatabaseController.getInstallableUri(env.app, env.db());
        // The file name carries the same number as the version code 20000 recorded below for
        // version "2.0".
        File apk = new File(env.app.getExternalFilesDir("Download"), "app-20000.apk");
        // These four bytes start the file the way ZIP archives, and so APKs, start.
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        DatabaseController.updateFilepath(env.db(), apk.getPath());
        DatabaseController.updateVersionInfos(env.db(), "2.0", 20000L);
        // The installed app and the downloaded archive get the same signature, so the activity
        // finds the update signed like the app.
        Signature signature = new Signature("0a0b0c");
        shadowOf(env.app.getPackageManager()).getInternalMutablePackageInfo(env.app.getPackageName()).signatures = new Signature[]{signature};
        PackageInfo archive = new PackageInfo();
        archive.packageName = env.app.getPackageName();
        archive.signatures = new Signature[]{signature};
        shadowOf(env.app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        POSLoginActivity activity = start(false);

        // At start the activity schedules an alarm whose saved intent targets
        // UpdateServiceBroadcastReceiver.
        AlarmManager alarms = (AlarmManager) env.app.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(UpdateServiceBroadcastReceiver.class.getName(), alarm.getComponent().getClassName());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The install offer's title is the pre-install string followed by the version name in
        // parentheses, here " (2.0)".
        assertEquals(env.app.getString(com.tormetra.android.core.R.string.update_preinstall_title) + " (2.0)",
                shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PosTestEnvironment.idle();

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a content URI whose authority is the package name and whose path is
        // /updates/ plus the file name, not the file path itself.
        assertEquals("content://" + env.app.getPackageName() + "/updates/app-20000.apk", install.getData().toString());
    }
}

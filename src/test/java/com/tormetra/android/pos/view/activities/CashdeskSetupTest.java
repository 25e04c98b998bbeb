/*
 * Drives POSLoginActivity under Robolectric against a PosTestEnvironment that each test builds in
 * setUp and closes in tearDown. Each test seeds the database and preferences through env helpers,
 * then launches the activity with start(). It then runs the cash desk setup either through
 * env.sync() or by calling onInitSyncDone() or resumeGUI() directly. It checks the stored
 * Cashdesk, the preferences, the shown cash desk number, signing keys, TSE usage rows and the
 * latest alert dialog. Background work is awaited with PosTestEnvironment.idleUntil on a database
 * or request-count condition, so each assertion runs only after the awaited change has happened.
 */
package com.tormetra.android.pos.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.WicashApp;
import com.tormetra.android.pos.R;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.android.synclog.pojo.DeviceRegistration;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Publickey;
import com.tormetra.base.pojo.Signcreator;
import com.tormetra.base.pojo.Tseusing;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java9.util.concurrent.ForkJoinPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.android.keystore.AndroidKeyStoreStandIn;

/**
 * The cash desk of the till: created after the first sync (J9) with each error code, reported to
 * wicloud (J10), its TSE pinged and the TSE usage sent (J11), and the signing key set (J8).
 */
@RunWith(RobolectricTestRunner.class)
public class CashdeskSetupTest {

    /**
     * Built fresh for every test and closed in tearDown, so database rows and preference values
     * from one test do not reach the next.
     */
    private PosTestEnvironment env;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * setup() takes the activity through create, start and resume; the following idle() lets the
     * work queued on the main looper run, so callers see the state after the first resume.
     */
    private POSLoginActivity start() {
        POSLoginActivity activity = Robolectric.buildActivity(POSLoginActivity.class).setup().get();
        PosTestEnvironment.idle();
        return activity;
    }

    /**
     * Reads the message of the most recently shown alert dialog; it assumes a dialog has already
     * been shown, so call it only where the test expects one.
     */
    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theFirstSyncRegistersTheDeviceAndSetsUpTheCashdesk() throws Exception {
        env.deviceKey();
        env.booth(11, "Hofladen Nord", true);
        env.person(5, "Erika", "Muster");
        POSLoginActivity activity = start();
        // The login activity must have requested a service at launch before the sync is started
        // below.
        assertTrue(shadowOf(env.app).getNextStartedService() != null);

        env.sync();
        PosTestEnvironment.idle();

        // The cash desk takes the registration's device_id, and the first cash desk gets number 1.
        // Its serial number is the registration uid, a "-" and that number; for example, uid
        // "device-1" with number 1 gives "device-1-1".
        DeviceRegistration registration = SyncUtils.getDeviceRegistration(env.db());
        Cashdesk cashdesk = env.db().select(Cashdesk.class, env.prefs.getCashdeskId());
        assertEquals(registration.getDevice_id(), (long) cashdesk.getDevice_id());
        assertEquals(1L, cashdesk.getCashdesknumber());
        assertEquals(registration.getUid() + "-1", env.prefs.getCashdeskSerialnumber());
        // A non-zero state id shows that a cashdesknumberstate row was created for the new number.
        assertTrue(cashdesk.getCashdesknumberstate_id() != 0);
        assertEquals("Kassennummer: 1", ((TextView) activity.findViewById(R.id.textViewCashdesknumber)).getText().toString());
    }

    @Test
    public void aFirstSyncWithoutTheNeededDataMayBeRetried() {
        // Only a booth is seeded and no person, so the first sync lacks data. The dialog names
        // what is missing, and the cash desk id stays 0, which lets a later sync run the setup
        // again.
        env.booth(11, "Hofladen Nord", true);
        start();

        env.sync();
        PosTestEnvironment.idle();

        assertEquals("Vom Server fehlen noch: PersonMobile", latestMessage());
        assertEquals(0L, env.prefs.getCashdeskId());
    }

    @Test
    public void eachCashdeskErrorIsShownWithTheCustomerTag() {
        env.registerDevice();
        env.prefs.setCustomerTag(PosTestEnvironment.CUSTOMER);
        POSLoginActivity activity = start();
        DeviceRegistration registration = SyncUtils.getDeviceRegistration(env.db());
        // The leading space is needed because the tag is appended directly after each error
        // message.
        String tag = " Ihre Kundenkennung lautet: " + PosTestEnvironment.CUSTOMER;

        // Each block breaks one more input and calls onInitSyncDone() again on the same activity,
        // so later cases depend on the repairs made before them. Here a device_id of 0 is reported
        // as an invalid device.
        registration.setDevice_id(0);
        env.db().update(registration);
        activity.onInitSyncDone();
        assertEquals(env.app.getString(R.string.pos_cashdesk_error_invalid_device) + tag, latestMessage());
        assertEquals(env.app.getString(R.string.pos_cashdesk_error_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // With a valid device id, a uid containing a space makes the serial number build fail,
        // while "device-1" below passes.
        registration.setDevice_id(1);
        registration.setUid("device 1");
        env.db().update(registration);
        activity.onInitSyncDone();
        assertEquals(env.app.getString(R.string.pos_cashdesk_error_serialnumber_build_failed) + tag, latestMessage());

        registration.setUid("device-1");
        env.db().update(registration);
        // A cash desk already exists for device 1 with the unknown state id 999, which is reported
        // as an invalid state id.
        Cashdesk cashdesk = new Cashdesk();
        cashdesk.setId(60L);
        cashdesk.setDevice_id(1L);
        cashdesk.setCashdesknumber(2);
        cashdesk.setCashdesknumberstate_id(999);
        env.db().insert(cashdesk);
        activity.onInitSyncDone();
        assertEquals(env.app.getString(R.string.pos_cashdesk_error_invalid_state_id) + tag, latestMessage());

        // With the state id cleared, an inactive cash desk fails validation.
        cashdesk.setCashdesknumberstate_id(0);
        cashdesk.setInactive(true);
        env.db().update(cashdesk);
        activity.onInitSyncDone();
        assertEquals(env.app.getString(R.string.pos_cashdesk_error_validation_failed) + tag, latestMessage());

        cashdesk.setCashdesknumberstate_id(0);
        cashdesk.setInactive(false);
        env.db().update(cashdesk);
        // Dropping the table makes creating the number state fail; the cash desk id in the
        // preferences is still 0 after every error above.
        env.db().getWritableDatabase().execSQL("DROP TABLE cashdesknumberstate");
        activity.onInitSyncDone();
        assertEquals(env.app.getString(R.string.pos_cashdesk_error_state_creation_failed) + tag, latestMessage());
        assertEquals(0L, env.prefs.getCashdeskId());
    }

    @Test
    public void aGermanCashdeskIsReportedToWicloudBeforeTheLoginScreenResumes() throws Exception {
        env.registerDevice();
        env.registerAtWicloud();
        env.booth(11, "Hofladen Nord", true);
        // Creates cash desk number 3, which the login screen must show once the report has
        // finished.
        Cashdesk cashdesk = env.cashdesk(3, 0);

        POSLoginActivity activity = start();
        // A report state of 0 means not yet reported; the wait ends on any change, and the
        // assertion then requires 1.
        PosTestEnvironment.idleUntil(() -> env.db().select(Cashdesk.class, cashdesk.getId()).getReportToWicloudState() != 0);

        assertEquals(1, env.db().select(Cashdesk.class, cashdesk.getId()).getReportToWicloudState());
        assertEquals("Kassennummer: 3", ((TextView) activity.findViewById(R.id.textViewCashdesknumber)).getText().toString());
    }

    @Test
    public void aCashdeskReportWithoutCustomerTagShowsTheTechnicalError() throws Exception {
        env.registerDevice();
        // No wicloud registration is made here, so no customer tag exists. With locale DE the
        // report still runs and fails, and the dialog lists the error together with serial
        // "device-7-3", built from the uid and cash desk number 3.
        env.prefs.setCustomerLocale("DE");
        env.booth(11, "Hofladen Nord", true);
        env.cashdesk(3, 0);

        start();
        PosTestEnvironment.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("Fehler bei Kassenanmeldung", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(latestMessage(), latestMessage().contains("Fehlermeldung: Keine Kundenkennung vorhanden"));
        assertTrue(latestMessage(), latestMessage().contains("Kassenseriennummer: device-7-3\nKassenseriennummer valide: Ja"));
    }

    /**
     * Inserts a usage row with the fixed id 80 for the given cash desk; the test reads it back by
     * that id.
     */
    private Tseusing tseUsing(long cashdeskId) {
        Tseusing using = new Tseusing();
        using.setId(80L);
        using.setCashdesk_id(cashdeskId);
        using.setSerial(PosTestEnvironment.TSE_SERIAL);
        using.setType("sd_card");
        using.setStarttime("2024-03-01T09:00:00+01:00");
        using.setCashdeskserial("device-7-3");
        env.db().insert(using);
        return using;
    }

    @Test
    public void thePingedTseIsRecordedAndItsUsageSentToWicloudOnce() throws Exception {
        env.registerDevice();
        env.registerAtWicloud();
        env.booth(11, "Hofladen Nord", true);
        env.cashdesk(3, 1);
        env.prefs.setUseTse(true);

        start();
        // The first usage request proves the ping ran. The query expects the cash desk created
        // above to have id 60, and exactly one row to carry the pinged TSE serial.
        PosTestEnvironment.idleUntil(() -> env.wicloud.tseUsingRequests() > 0);
        List<Tseusing> usings = env.db().select(Tseusing.class, "cashdesk_id = ?", new String[]{"60"});
        assertEquals(1, usings.size());
        assertEquals(PosTestEnvironment.TSE_SERIAL, usings.get(0).getSerial());
        PosTestEnvironment.idleUntil(() -> env.db().select(Tseusing.class, usings.get(0).getId()).isSendToWicloud());
        // The request body carries the customer tag, the TSE serial as "tss", the cash desk serial
        // as "client" and the type as "sdCard".
        assertEquals(Map.of("customerID", PosTestEnvironment.CUSTOMER, "tss", PosTestEnvironment.TSE_SERIAL, "client", "device-7-3",
                "type", "sdCard"), env.wicloud.tseUsings().get(0));

        // A second launch pings again. awaitQuiescence waits for the common ForkJoinPool to drain,
        // so any duplicate send would have finished before counting. One row and one request show
        // that a repeated ping neither adds a row nor resends.
        start();
        PosTestEnvironment.idleUntil(() -> env.tse.getPings() == 2);
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
        assertEquals(1, env.db().select(Tseusing.class, "cashdesk_id = ?", new String[]{"60"}).size());
        assertEquals(1, env.wicloud.tseUsingRequests());
    }

    @Test
    public void theUsageIsSentEvenWhenTheTsePingFails() throws Exception {
        env.registerDevice();
        env.registerAtWicloud();
        env.booth(11, "Hofladen Nord", true);
        Cashdesk cashdesk = env.cashdesk(3, 1);
        env.prefs.setUseTse(true);
        tseUsing(cashdesk.getId());
        // The TSE ping fails, yet it is counted once and the row inserted beforehand is still
        // sent.
        env.tse.setWorking(false);

        start();
        PosTestEnvironment.idleUntil(() -> env.db().select(Tseusing.class, 80L).isSendToWicloud());

        assertEquals(1, env.tse.getPings());
        assertTrue(env.db().select(Tseusing.class, 80L).isSendToWicloud());
    }

    @Test
    public void withoutFreeIdsNoSigningKeyCanBeMadeAndTheTillIsNotUsable() {
        env.registerDevice();
        env.booth(11, "Hofladen Nord", true);
        // A signcreator id is set, all id ranges are deleted and the sync cache is cleared. Making
        // the signing key needs a free id, and with none available the till is declared unusable
        // with "Keine freie ID." as the details.
        env.prefs.setSigncreatorId(90L);
        env.db().getWritableDatabase().delete("idrange", null, null);
        SyncUtils.clearSyncCache(env.db());

        start();

        assertEquals("Kasse nicht nutzbar", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(latestMessage().endsWith("Fehlerdetails: Keine freie ID."));
    }

    @Test
    public void theFirstSyncMakesTheSigningKeyAndALostKeyIsRenewed() {
        env.registerDevice();
        env.booth(11, "Hofladen Nord", true);
        POSLoginActivity activity = start();

        // The first init creates a signcreator tied to the registration's device id, with a stored
        // public key.
        activity.onInitSyncDone();
        long signcreatorId = env.prefs.getSigncreatorId();
        Publickey first = activity.signingKeysRepository.getPublickey(signcreatorId, null);
        assertEquals(Long.valueOf(SyncUtils.getDeviceRegistration(env.db()).getDevice_id()),
                env.db().select(Signcreator.class, signcreatorId).getDevice_id());
        assertNotNull(first.getPublickey());

        // After the key pair under WicashApp.KEY_ALIAS is deleted, resumeGUI creates a new
        // Publickey row. The old key's validtill becomes the new validfrom minus 1, so the ranges
        // meet without overlap; for example, validfrom 1000 closes the old key at 999.
        AndroidKeyStoreStandIn.deleteKeyPair(WicashApp.KEY_ALIAS);
        activity.resumeGUI();
        Publickey second = activity.signingKeysRepository.getPublickey(signcreatorId, null);
        assertTrue(second.getId() != first.getId());
        assertEquals(Long.valueOf(second.getValidfrom() - 1), env.db().select(Publickey.class, first.getId()).getValidtill());
    }
}

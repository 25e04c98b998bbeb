/*
 * Runs StartUpActivity after the login, with a registered device, booth 11 "Hofladen Nord" and
 * cash desk 3, and checks what the start-up checks leave behind. Depending on the data, these take
 * the cash desk number, TSE flag, country and wiuuid from the booth's principal, load its booth
 * config, fetch the SCU setup from wicloud, or hold a stock control, and they warn about little
 * free memory. Each path ends with the cash point started and the activity finishing. The view
 * model is read through a provider on the activity, and dialogs are confirmed through the
 * Robolectric shadows.
 */
package com.tormetra.android.pos.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.tormetra.android.pos.PosTestEnvironment;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.WicashApp;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.view.activities.POSLoginActivity;
import com.tormetra.android.pos.view.activities.StartUpActivity;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.android.signage.nearby.NearbyService;
import com.tormetra.base.pojo.Address;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Boothconfig;
import com.tormetra.base.pojo.Country;
import com.tormetra.base.pojo.Customer;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Principal;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import kotlin.Unit;
import stub.android.keystore.AndroidKeyStoreStandIn;
import stub.wicloud.WicloudFixture;
import stub.wicloud.WicloudIssued;

/**
 * J54, the start-up checks after the login (StartUpActivity over StartUpActivityViewModel), in the
 * app as the manifest starts it, behind the licence gate: the login's success opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpChecksTest {

    /**
     * Compared as a class name string, the only thing the test needs about the next activity.
     */
    private static final String CASHPOINT = "com.tormetra.android.pos.view.activities.CashpointActivity";
    /**
     * Location id of the booth set up in setUp; a different location has no booth.
     */
    private static final long LOCATION = 11;

    private PosTestEnvironment env;
    private Booth booth;
    private NearbyService nearby;

    @Before
    public void setUp() throws Exception {
        env = new PosTestEnvironment();
        env.registerDevice();
        // The booth is stored with no stock unless boothWithStock() is called.
        booth = env.booth(LOCATION, "Hofladen Nord", true);
        env.cashdesk(3, 1);
        // 100 blocks, 50 free and 50 available: half the storage is free, so no memory warning
        // appears by default.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 50);
        nearby = Robolectric.buildService(NearbyService.class).create().get();
        // The service is built here and its binder registered, so a bindService call by the app
        // connects to this instance, which the tests then query.
        shadowOf(env.app).setComponentNameAndServiceForBindService(new ComponentName(env.app, NearbyService.class), nearby.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * The extra tells the activity whether it was reached from the login; the stock-control tests
     * pass true.
     */
    private StartUpActivity start(boolean fromLogin) {
        Intent intent = new Intent(env.app, StartUpActivity.class).putExtra(StartUpActivity.EXTRA_FROM_MAIN_ACTIVITY, fromLogin);
        return start(intent);
    }

    private StartUpActivity start(Intent intent) {
        // setup() takes the activity to resumed; idling afterwards lets the checks posted by the
        // view model run to their end.
        ActivityController<StartUpActivity> controller = Robolectric.buildActivity(StartUpActivity.class, intent).setup();
        PosTestEnvironment.idle();
        return controller.get();
    }

    private static StartUpActivityViewModel viewModel(StartUpActivity activity) {
        // A provider on the same activity yields the view model instance stored for that activity,
        // so its LiveData shows the state of the run.
        return new ViewModelProvider(activity).get(StartUpActivityViewModel.class);
    }

    private static void assertCashpointOpened(StartUpActivity activity) {
        // Takes the activity that was started next and fails when none was.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CASHPOINT, next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private List<String> startedServices() {
        List<String> services = new ArrayList<>();
        // Drains the queue of started services, so a second call returns only services started
        // after the first one.
        for (Intent started = shadowOf(env.app).getNextStartedService(); started != null; started = shadowOf(env.app).getNextStartedService()) {
            services.add(started.getComponent().getClassName());
        }
        return services;
    }

    private static AlertDialog confirmDialog(String title) {
        // Checks the title of the newest alert dialog, presses its positive button and idles, then
        // asserts that the dialog has closed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PosTestEnvironment.idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** The principal of the booth with its customer, billing address in the country, and wiuuid. */
    private Principal principalIn(String iso3, String abbreviation, String wiuuid) {
        // Builds the chain principal → customer → billing address → country with fixed ids, then
        // links the booth's existing principal to the customer.
        Country country = new Country();
        country.setId(276L);
        country.setIsoabbreviation(iso3);
        country.setAbbreviation(abbreviation);
        env.db().insert(country);
        Address address = new Address();
        address.setId(1L);
        address.setStreet("Feldweg 1");
        address.setCountry_id(country.getId());
        env.db().insert(address);
        Customer customer = new Customer();
        customer.setId(5L);
        customer.setName("Hof Nord GmbH");
        customer.setBillingaddress_id(address.getId());
        env.db().insert(customer);
        Principal principal = env.db().select(Principal.class, booth.getPrincipal_id());
        principal.setCustomer_id(customer.getId());
        principal.setWiuuid(wiuuid);
        env.db().update(principal);
        return principal;
    }

    /** The screen laid out (as on a till's display), so its lists have their rows. */
    private static View layout(StartUpActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the window at 1280 × 800 so the list views create their child
        // rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        PosTestEnvironment.idle();
        return root;
    }

    private void boothWithStock() {
        // Stock is switched on in the stored booth, which the checks read from the database.
        booth.setStock(true);
        env.db().update(booth);
    }

    @Test
    public void theLoginOpensTheChecksWhichGoOnToTheCashPoint() {
        POSLoginActivity login = Robolectric.buildActivity(POSLoginActivity.class).setup().get();
        PosTestEnvironment.idle();
        env.person(21, "Anna", "Acker");
        // A successful login with person 21's session must start StartUpActivity next.
        login.onLoginSuccess(WibaseMultiSessionController.getInstance(env.db()).createContext(21));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(StartUpActivity.class.getName(), next.getComponent().getClassName());

        StartUpActivity activity = start(next);

        // the customer display: Nearby service started, the cash box advertised
        assertTrue(startedServices().contains(NearbyService.class.getName()));
        assertTrue(((NearbyService.NearbyBinder) nearby.onBind(null)).getInterface().isAdvertising());
        // a booth without stock asks for the time recording, which has no screen: the cash point follows
        assertEquals(Boolean.TRUE, viewModel(activity).getShowTimerecordActivity().getValue());
        assertEquals(Boolean.FALSE, viewModel(activity).getShowWaitSpinner().getValue());
        assertCashpointOpened(activity);
    }

    @Test
    public void cashdeskNumberAndTseFlagComeFromThePrincipalsCountry() {
        // Cash desk number 0 is replaced by the desk's 3 during start-up.
        env.prefs.setCashdesknumber(0);
        principalIn("DEU", "DE", "5b1c7d3e-0000-4000-8000-000000000001");

        StartUpActivity activity = start(false);

        assertEquals(3L, env.prefs.getCashdesknumber());
        // A principal in "DEU" turns the TSE on, and its two-letter abbreviation goes into the
        // shared preferences.
        assertTrue(env.prefs.isTSEUsed());
        assertEquals("DE", PreferenceManager.getDefaultSharedPreferences(env.app).getString(WicashPreferencesRepository.PREF_ISO_COUNTRY_CODE_ABBR, null));
        assertEquals("5b1c7d3e-0000-4000-8000-000000000001", env.prefs.getWiuuid());
        assertCashpointOpened(activity);
    }

    @Test
    public void theBoothConfigOfTheBoothIsTakenIntoUse() {
        Boothconfig config = new Boothconfig();
        config.setId(9L);
        config.setStockwarning(5);
        env.db().insert(config);
        booth.setBoothconfig_id(config.getId());
        env.db().update(booth);

        StartUpActivity activity = start(false);

        // The booth's config with stock warning 5 is what the view model's repository now holds.
        assertEquals(Integer.valueOf(5), viewModel(activity).boothconfigRepository.getBoothconfig().getStockwarning());
    }

    @Test
    public void withScuTheScuConfigurationIsFetchedFromWicloud() throws Exception {
        principalIn("AUT", "AT", "5b1c7d3e-0000-4000-8000-000000000002");
        // With SCU on and an Austrian principal, start-up fetches the SCU configuration from
        // wicloud instead of using the TSE.
        PreferenceManager.getDefaultSharedPreferences(env.app).edit().putBoolean(WicashPreferencesRepository.PREF_USE_SCU, true).commit();
        // The device is registered with a fresh token and the public key under the app's key
        // alias; neither callback does anything.
        WiKMPUiCore.INSTANCE.getWicloudClient().registerDeviceJava(env.wicloud.state().issueRegistrationToken(PosTestEnvironment.CUSTOMER),
                WicloudFixture.jwk(AndroidKeyStoreStandIn.createKeyPair(WicashApp.KEY_ALIAS)), r -> Unit.INSTANCE, e -> Unit.INSTANCE);
        // Serves an SCU for this cash desk's serial number.
        env.wicloud.state().addScu(env.prefs.getCashdeskSerialnumber(), "5b1c7d3e-0000-4000-8000-00000000000a", "scu-1", "http://127.0.0.1:1/scu");

        start(false);

        // The fetch is not finished when start() returns, so the test polls every 50 ms for up to
        // 10 s until wicloud has issued service tokens for the serial.
        long until = System.currentTimeMillis() + 10_000;
        while (!WicloudIssued.serviceTokens(env.wicloud, env.prefs.getCashdeskSerialnumber()) && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertTrue(WicloudIssued.serviceTokens(env.wicloud, env.prefs.getCashdeskSerialnumber()));
        assertFalse(env.prefs.isTSEUsed());
    }

    @Test
    public void aBoothWithStockGetsTodaysStockControlOnce() {
        boothWithStock();
        Packingunit potatoes = new Packingunit();
        potatoes.setId(70L);
        potatoes.setName("Kartoffeln 1 kg");
        env.db().insert(potatoes);
        // a dispatch of last night, not confirmed yet: it is read in before the stock is counted
        Transfer dispatch = new Transfer();
        dispatch.setId(80L);
        dispatch.setLocation_id(LOCATION);
        dispatch.setTransfertype_id(TransferRepository.TRANSFERTYPE_DISPATCH);
        // Started 3 hours before the first millisecond of today, so it counts as last night's
        // dispatch.
        dispatch.setStart(WicashDatetimeUtils.firstMsOfToday() - 3 * 3600_000L);
        env.db().insert(dispatch);
        Transferamount delivered = new Transferamount(potatoes.getId(), null);
        delivered.setId(81L);
        delivered.setTransfer_id(dispatch.getId());
        delivered.setAmount(5.0);
        env.db().insert(delivered);

        StartUpActivity activity = start(true);

        // Reading the dispatch in set its end and copied the delivered 5.0 into the quota.
        assertNotNull(env.db().select(Transfer.class, dispatch.getId()).getEnd());
        assertEquals(Double.valueOf(5.0), env.db().select(Transferamount.class, delivered.getId()).getQuota());
        // the stock control's tab: the potatoes counted as their quota, then confirmed
        View row = ((ListView) layout(activity).findViewById(R.id.transfer_tab_list)).getChildAt(0);
        assertEquals("Kartoffeln 1 kg", ((TextView) row.findViewById(R.id.transferamount_product)).getText().toString());
        // The correct button takes the quota, 5.0, as the counted amount.
        row.findViewById(R.id.transferamount_correct_btn).performClick();
        layout(activity).findViewById(R.id.transfer_tab_confirm_btn).performClick();
        PosTestEnvironment.idle();
        assertCashpointOpened(activity);
        List<Transfer> controls = env.db().select(Transfer.class, "transfertype_id = ?", new String[]{String.valueOf(TransferRepository.TRANSFERTYPE_STOCKCONTROL)});
        // Confirming closes exactly one stock-control transfer and stores 5.0 for the potatoes.
        assertEquals(1, controls.size());
        assertNotNull(controls.get(0).getEnd());
        assertEquals(Double.valueOf(5.0), env.db().select(Transferamount.class, "transfer_id = ?", new String[]{String.valueOf(controls.get(0).getId())}).get(0).getAmount());

        // the next start-up of the day finds it done and makes no other
        StartUpActivity again = start(true);
        assertEquals("Der Start-Lagerbestand wurde heute bereits kontrolliert. Sie werden nun eingeloggt.", message(confirmDialog("Bestandskontrolle")));
        assertCashpointOpened(again);
        assertEquals(1, env.db().select(Transfer.class, "transfertype_id = ?", new String[]{String.valueOf(TransferRepository.TRANSFERTYPE_STOCKCONTROL)}).size());
    }

    @Test
    public void aBoothWithoutAnyStockEndsTheStockControlAndSaysSo() {
        boothWithStock();

        StartUpActivity activity = start(true);

        // With no stock products found, a control is still created, ended at once and reported in
        // a dialog.
        assertEquals("Es wurden keine Lagerprodukte mit Bestand gefunden. Sie werden nun eingeloggt.", message(confirmDialog("Bestandskontrolle")));
        assertCashpointOpened(activity);
        Transfer control = env.db().select(Transfer.class, "transfertype_id = ?", new String[]{String.valueOf(TransferRepository.TRANSFERTYPE_STOCKCONTROL)}).get(0);
        assertNotNull(control.getEnd());
    }

    @Test
    public void littleFreeMemoryIsWarnedOfWithItsPercentage() {
        // 10 free blocks of 100 gives the 10 % in the warning.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10);

        StartUpActivity activity = start(false);

        assertTrue(message(confirmDialog("Wenig Speicherplatz")).startsWith("Auf dem Gerät sind nur noch 10 % des Speichers frei."));
        assertCashpointOpened(activity);
    }

    @Test
    public void withoutABoothForTheLocationNeitherStockNorTimeRecordingFollows() {
        // Location 12 has no booth, so the view model never sets its time-recording or
        // transfer-tab values, which stay null.
        PreferenceManager.getDefaultSharedPreferences(env.app).edit().putLong(WicashPreferencesRepository.PREF_LOCATION_ID, 12L).commit();

        StartUpActivity activity = start(true);

        assertNull(viewModel(activity).getShowTimerecordActivity().getValue());
        assertNull(viewModel(activity).getShowTransferTabFragment().getValue());
        assertCashpointOpened(activity);
    }

    @Test
    public void withoutAPrincipalTseIsOffAndTheWiuuidStays() {
        env.prefs.setUseTse(true);
        env.prefs.setWiuuid("5b1c7d3e-0000-4000-8000-000000000003");
        // With no principal, TSE is switched off, the country abbreviation is stored as "", and
        // the stored wiuuid is kept.
        booth.setPrincipal_id(null);
        env.db().update(booth);

        StartUpActivity activity = start(false);

        assertFalse(env.prefs.isTSEUsed());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(env.app).getString(WicashPreferencesRepository.PREF_ISO_COUNTRY_CODE_ABBR, null));
        assertEquals("5b1c7d3e-0000-4000-8000-000000000003", env.prefs.getWiuuid());
        assertCashpointOpened(activity);
    }
}

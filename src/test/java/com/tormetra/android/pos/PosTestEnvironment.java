package com.tormetra.android.pos;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.tormetra.android.pos.fiscalisation.de.TSEServiceConnection;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.service.WicashSyncService;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.android.signage.nearby.NearbyService;
import com.tormetra.android.sqlite.WiDatabaseManager;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.SyncCache;
import com.tormetra.android.synclog.SyncConf;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.android.synclog.pojo.DeviceRegistration;
import com.tormetra.base.SyncApp;
import com.tormetra.base.WibaseDatabaseController;
import com.tormetra.base.db.WibaseDB;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Cashdesknumberstate;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Principal;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import de.tormetra.kmp.core.shared.WiKMPCore;
import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey;
import kotlin.Unit;
import stub.android.keystore.AndroidKeyStoreStandIn;
import stub.sync.SyncServer;
import stub.tse.TseServiceStandIn;
import stub.wicloud.WicloudFixture;
import stub.wicloud.WicloudServer;

/**
 * The app as the manifest starts it, pointed at its stand-ins: the sync server, wicloud (which refuses
 * every licence), the TSE service and the key store; its own Nearby service is bound. Singletons of
 * the data layer and the KMP core that outlive one test are reset, then the KMP core is started again
 * with the stand-in's URL from the settings. Data is put into the app database as a first sync would
 * bring it.
 */
public final class PosTestEnvironment implements AutoCloseable {

    public static final String SYNC_AUTH = "cG9zOnBvcw==";
    public static final String CUSTOMER = "customer-1";
    public static final String TSE_SERIAL = "tse-4711";

    public final WicashApp app = (WicashApp) RuntimeEnvironment.getApplication();
    public final SyncServer sync;
    public final WicloudServer wicloud;
    public final TseServiceStandIn tse = new TseServiceStandIn(TSE_SERIAL);
    public final WicashPreferencesRepository prefs = new WicashPreferencesRepository(app);

    public PosTestEnvironment() throws Exception {
        resetStatic(WiDatabaseManager.class, "INSTANCE");
        resetStatic(WibaseDatabaseController.class, "INSTANCE");
        resetStatic(WibaseDB.class, "INSTANCE");
        resetStatic(SyncCache.class, "INSTANCE");
        resetStatic(WibaseMultiSessionController.class, "INSTANCE");
        resetStatic(CashpointDataByLawManager.class, "INSTANCE");
        resetStatic(Class.forName("androidx.work.impl.WorkManagerImpl"), "sDefaultInstance");
        AndroidKeyStoreStandIn.install();
        AndroidKeyStoreStandIn.deleteKeyPair(WicashApp.KEY_ALIAS);

        sync = new SyncServer(SYNC_AUTH, 1).start();
        wicloud = WicloudServer.start();
        wicloud.state().addCustomer(CUSTOMER, "Hofladen Beispiel", "DE");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(LicenceRepository.PREF_WICLOUD_SERVICE_URL, wicloud.v1Url())
                .putString(LicenceRepository.PREF_WICLOUD_SERVICE_URL_V2, wicloud.v2Url())
                .commit();
        GlobalContext.INSTANCE.stopKoin();
        resetStatic(WiKMPCore.class, "koinApp");
        app.initWicloud();

        WiSQLiteOpenHelper db = db();
        SyncConf conf = db.select(SyncConf.class, 1L);
        conf.setServicebaseurl(sync.getUrl());
        db.update(conf);

        Intent bind = new Intent(TSEServiceConnection.ACTION_BIND).setPackage(TSEServiceConnection.TSE_SERVICE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(TSEServiceConnection.TSE_SERVICE_PACKAGE, "TseService"), tse.getBinder());
        // the app's own Nearby service (customer display, second screens), as the manifest declares it
        NearbyService nearby = Robolectric.buildService(NearbyService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NearbyService.class), nearby.onBind(null));
        // the Nearby endpoints of earlier tests' apps are gone with them
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ConnectionsClient.class, "CLIENTS")).clear();
    }

    private static void resetStatic(Class<?> holder, String name) throws ReflectiveOperationException {
        Field field = holder.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public WiSQLiteOpenHelper db() {
        return SyncApp.getSqlHelper(app);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the app's sync service once, as its start would: the first run registers the device at
     * the sync server and takes an id range.
     */
    public void sync() {
        SyncUtils.clearSyncCache(db());
        Robolectric.buildIntentService(WicashSyncService.class, new Intent()).create().handleIntent();
    }

    public DeviceRegistration registerDevice() {
        sync();
        return SyncUtils.getDeviceRegistration(db());
    }

    /**
     * The device key pair (signing and wicloud), as the first start makes it.
     */
    public KeyPair deviceKey() throws Exception {
        return AndroidKeyStoreStandIn.createKeyPair(WicashApp.KEY_ALIAS);
    }

    /**
     * The device registered at wicloud for the customer with its key, as the registration dialog
     * does, and the customer's data in the settings as the licence would bring them.
     */
    public void registerAtWicloud() throws Exception {
        JSONWebKey key = WicloudFixture.jwk(deviceKey());
        AtomicReference<Throwable> error = new AtomicReference<>();
        WiKMPUiCore.INSTANCE.getWicloudClient().registerDeviceJava(wicloud.state().issueRegistrationToken(CUSTOMER), key,
                response -> Unit.INSTANCE, throwable -> {
                    error.set(throwable);
                    return Unit.INSTANCE;
                });
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        prefs.setCustomerTag(CUSTOMER);
        prefs.setCustomerLocale("DE");
    }

    /**
     * Idles the main looper until the condition holds (work of other threads posts back to it).
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
    }

    /**
     * A booth (sharing its id with its location) of a principal, chosen for this till.
     */
    public Booth booth(long id, String name, boolean choose) {
        Principal principal = new Principal();
        principal.setId(100 + id);
        principal.setTitle("Hof " + name);
        db().insert(principal);
        Location location = new Location();
        location.setId(id);
        location.setName(name);
        db().insert(location);
        Booth booth = new Booth();
        booth.setId(id);
        booth.setName(name);
        booth.setPrincipal_id(principal.getId());
        booth.setPricecategory_id(3);
        db().insert(booth);
        if (choose) {
            prefs.updateSelectedBooth(booth, location, principal, app);
        }
        return booth;
    }

    /**
     * The cash desk of this till with its number state, reported to wicloud (state 1) or not.
     */
    public Cashdesk cashdesk(long number, int reportState) {
        Cashdesknumberstate state = new Cashdesknumberstate();
        state.setId(50L);
        db().insert(state);
        Cashdesk cashdesk = new Cashdesk();
        cashdesk.setId(60L);
        cashdesk.setCashdesknumber(number);
        cashdesk.setCashdesknumberstate_id(state.getId());
        cashdesk.setCashdeskserial("device-7-" + number);
        cashdesk.setReportToWicloudState(reportState);
        db().insert(cashdesk);
        prefs.setCashdeskId(cashdesk.getId());
        prefs.setCashdesknumber(number);
        prefs.setCashdeskSerialnumber(cashdesk.getCashdeskserial());
        return cashdesk;
    }

    public PersonMobile person(long id, String firstname, String lastname) {
        PersonMobile person = new PersonMobile();
        person.setId(id);
        person.setFirstname(firstname);
        person.setLastname(lastname);
        db().insert(person);
        return person;
    }

    @Override
    public void close() throws Exception {
        sync.stop();
        wicloud.close();
    }
}

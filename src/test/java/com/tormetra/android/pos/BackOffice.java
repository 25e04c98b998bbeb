/*
 * Sets up a second sync client in the test process with its own database file, so master data can
 * reach the till only through the sync server. The constructor builds that database, points
 * SyncModelCreator at the server with the "pos" profiles and runs a first sync. booth and person
 * then record master data, and sync sends it by running the nested Service, which reaches the
 * database only through the static db field.
 */
package com.tormetra.android.pos;

import android.content.Intent;

import com.tormetra.android.http.HttpCommunication;
import com.tormetra.android.http.HttpCommunicationPolicy;
import com.tormetra.android.sqlite.SQLiteParams;
import com.tormetra.android.sqlite.WiDatabaseManager;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.IdRange;
import com.tormetra.android.synclog.IdSwitch;
import com.tormetra.android.synclog.SyncConf;
import com.tormetra.android.synclog.SyncSaveTypeConf;
import com.tormetra.android.synclog.SyncSelectTypeConf;
import com.tormetra.android.synclog.SyncService;
import com.tormetra.android.synclog.SyncState;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.android.synclog.pojo.DeviceRegistration;
import com.tormetra.base.SyncConnect;
import com.tormetra.base.SyncModelCreator;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Principal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The back office as another device of the sync server: it records master data (booths with their
 * locations and principals, persons) and sends them, so that a till's first sync brings them.
 */
final class BackOffice {

    private static final List<Class<? extends Syncable>> TYPES = Arrays.asList(Principal.class, Location.class, Booth.class,
            PersonMobile.class);

    /**
     * Static because Robolectric creates Service through its no-argument constructor, so the
     * service has no other way to reach the database; each new BackOffice replaces it.
     */
    static WiSQLiteOpenHelper db;

    BackOffice(String serverUrl, String auth) {
        // Besides the four synced types the schema holds the sync bookkeeping classes, such as
        // SyncConf, IdRange and DeviceRegistration.
        db = WiDatabaseManager.getSqlHelper(RuntimeEnvironment.getApplication(), new SQLiteParams("backoffice.db"),
                Arrays.<Class<?>>asList(SyncConf.class, SyncState.class, SyncSelectTypeConf.class, SyncSaveTypeConf.class,
                        IdRange.class, IdSwitch.class, DeviceRegistration.class, Principal.class, Location.class, Booth.class,
                        PersonMobile.class), Collections.emptyList());
        SyncConnect connect = new SyncConnect();
        connect.setUrl(serverUrl);
        connect.setAuth(auth);
        connect.setProfileSelect("pos");
        connect.setProfileSave("pos");
        SyncModelCreator.init(db, connect, null, TYPES);
        sync();
    }

    void booth(String name) {
        Principal principal = new Principal();
        principal.setTitle("Hof " + name);
        SyncUtils.save(db, principal, true);
        Location location = new Location();
        location.setName(name);
        SyncUtils.save(db, location, true);
        Booth booth = new Booth();
        // The booth takes the id that saving gave the location. It goes in through db.insert, with
        // lastAction and synclogId set by hand, rather than through SyncUtils.save.
        booth.setId(location.getId());
        booth.setName(name);
        booth.setPrincipal_id(principal.getId());
        booth.setLastAction("I");
        booth.setSynclogId(1);
        db.insert(booth);
    }

    void person(String firstname, String lastname) {
        PersonMobile person = new PersonMobile();
        person.setFirstname(firstname);
        person.setLastname(lastname);
        SyncUtils.save(db, person, true);
    }

    /** Sends what was recorded (the first run registers the back office). */
    void sync() {
        // The sync cache is a process-wide singleton shared with the till under test, so it is
        // cleared before the run and again after it.
        SyncUtils.clearSyncCache(db);
        // handleIntent runs the service's work on the test thread, so the records have been sent
        // when this returns.
        Robolectric.buildIntentService(Service.class, new Intent()).create().handleIntent();
        SyncUtils.clearSyncCache(db);
    }

    public static class Service extends SyncService {

        public Service() {
            super("BackOffice");
        }

        @Override
        protected void initSyncConf() {
            // Points the inherited sqlHelper at the back office database rather than at any
            // database of the app.
            sqlHelper = db;
        }

        @Override
        protected WiSQLiteOpenHelper getSqlHelper() {
            return db;
        }

        @Override
        protected HttpCommunication getHttpCommunication() {
            return new HttpCommunication(this, new HttpCommunicationPolicy());
        }
    }
}

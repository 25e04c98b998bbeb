package com.tormetra.android.synclog;

import android.content.Intent;

import com.tormetra.android.http.HttpCommunication;
import com.tormetra.android.http.HttpCommunicationPolicy;
import com.tormetra.android.sqlite.SQLiteParams;
import com.tormetra.android.sqlite.WiDatabaseManager;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.pojo.DeviceRegistration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * One cash desk in the tests: its own database with the sync configuration (as SyncModelCreator writes it) and a
 * sync service over it.
 */
class Device {

    private static int counter;

    final WiSQLiteOpenHelper db;

    Device(String serverUrl, String auth) {
        this(serverUrl, auth, true);
    }

    /** selects: whether the device also receives the notes of the others, or only sends its own */
    Device(String serverUrl, String auth, boolean selects) {
        db = WiDatabaseManager.getSqlHelper(RuntimeEnvironment.getApplication(), new SQLiteParams("device" + (counter++) + ".db"),
                Arrays.<Class<?>>asList(SyncConf.class, SyncState.class, SyncSelectTypeConf.class, SyncSaveTypeConf.class,
                        IdRange.class, IdSwitch.class, DeviceRegistration.class, Note.class),
                Collections.emptyList());
        SyncConf conf = new SyncConf();
        conf.setId(1);
        conf.setServicebaseurl(serverUrl);
        conf.setBasicauth(auth);
        conf.setSelectprofile("pos");
        conf.setSaveprofile("pos");
        conf.setSelectendpoint("/rest/sync/{deviceuid}/{profile}/select");
        conf.setSaveendpoint("/rest/sync/{deviceuid}/{profile}/save");
        conf.setRegisterdeviceendpoint("/rest/service/device/register");
        conf.setNextidrangeendpoint("/rest/service/device/{deviceuid}/nextidrange");
        conf.setIdrangeendpoint("/rest/service/device/nextidrange");
        db.insert(conf);
        if (selects) {
            SyncService.initSyncSelectConf(db, 1, Note.class);
        }
        SyncService.initSyncSaveConf(db, 1, Note.class);
    }

    /** Runs the sync service once, as a start of the service with the given intent would. */
    SyncState sync(boolean register) {
        SyncUtils.clearSyncCache(db);
        TestSyncService.db = db;
        Robolectric.buildIntentService(TestSyncService.class, new Intent().putExtra("REGISTER", register)).create().handleIntent();
        return SyncUtils.getState(db);
    }

    Note note(String text) {
        Note note = new Note();
        note.setText(text);
        return note;
    }

    /** The sync service of an app: its database and a plain HTTP client. */
    public static class TestSyncService extends SyncService {

        static WiSQLiteOpenHelper db;

        public TestSyncService() {
            super("TestSyncService");
        }

        @Override
        protected void initSyncConf() {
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

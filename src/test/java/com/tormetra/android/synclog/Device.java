package com.tormetra.android.synclog;

import android.content.Intent;

import com.tormetra.android.http.HttpCommunication;
import com.tormetra.android.http.HttpCommunicationPolicy;
import com.tormetra.android.sqlite.SQLiteParams;
import com.tormetra.android.sqlite.WiDatabaseManager;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.stat.WriteStatement;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.android.synclog.pojo.DeviceRegistration;
import com.tormetra.base.SyncConnect;
import com.tormetra.base.SyncModelCreator;
import com.tormetra.base.pojo.Processing;
import com.tormetra.base.pojo.Processingprotocol;
import com.tormetra.base.pojo.TimerecordMobile;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.TimerecordRaw;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One device in the tests: its own database with the sync configuration written by SyncModelCreator, and the
 * sync service of a time recording app over it.
 */
class Device {

    private static int counter;

    static final List<Class<? extends Syncable>> TYPES = Arrays.asList(Note.class, TimerecordMobile.class, Processing.class,
            Processingprotocol.class);

    final WiSQLiteOpenHelper db;
    /** processings the app hands to the next sync (bookProcessings) */
    final List<Processing> processingsToBook = new ArrayList<>();

    Device(String serverUrl, String auth) {
        this(serverUrl, auth, true);
    }

    /** selects: whether the device also receives the rows of the others, or only sends its own */
    Device(String serverUrl, String auth, boolean selects) {
        db = WiDatabaseManager.getSqlHelper(RuntimeEnvironment.getApplication(), new SQLiteParams("device" + (counter++) + ".db"),
                Arrays.<Class<?>>asList(SyncConf.class, SyncState.class, SyncSelectTypeConf.class, SyncSaveTypeConf.class,
                        IdRange.class, IdSwitch.class, DeviceRegistration.class, Note.class, TimerecordRaw.class,
                        TimerecordMobile.class, Processing.class, Processingprotocol.class, SimpleProcessing.class,
                        ProcessingtypeActivation.class),
                Collections.emptyList());
        SyncConnect connect = new SyncConnect();
        connect.setUrl(serverUrl);
        connect.setAuth(auth);
        connect.setProfileSelect("pos");
        connect.setProfileSave("pos");
        SyncModelCreator.init(db, connect, selects ? TYPES : null, TYPES);
    }

    /** Runs the sync service once, as a start of the service with the given intent would. */
    SyncState sync(boolean register) {
        SyncUtils.clearSyncCache(db);
        TestSyncService.device = this;
        Robolectric.buildIntentService(TestSyncService.class, new Intent().putExtra("REGISTER", register)).create().handleIntent();
        return SyncUtils.getState(db);
    }

    Note note(String text) {
        Note note = new Note();
        note.setText(text);
        return note;
    }

    /** The sync service of the app: its database, a plain HTTP client and the processings it books. */
    public static class TestSyncService extends ProcessingTimerecordSyncService {

        static Device device;

        public TestSyncService() {
            super("TestSyncService");
        }

        @Override
        protected void initSyncConf() {
            sqlHelper = device.db;
        }

        @Override
        protected WiSQLiteOpenHelper getSqlHelper() {
            return device.db;
        }

        @Override
        protected HttpCommunication getHttpCommunication() {
            return new HttpCommunication(this, new HttpCommunicationPolicy());
        }

        @Override
        protected void bookProcessings(List<WriteStatement> statements, List<WriteStatement> otherStatements) {
            beginForSyncSaveTransaction();
            for (Processing processing : device.processingsToBook) {
                syncSave(processing);
            }
            commitForSyncSaveTransaction();
            device.processingsToBook.clear();
        }
    }
}

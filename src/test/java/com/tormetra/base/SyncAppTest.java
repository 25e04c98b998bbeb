/*
 * Runs under TestSyncApp, so each test starts from a fresh app database opened through
 * SyncApp.getSqlHelper from the configurator's model classes and indexes. The tests read back the
 * tables and indexes from sqlite_master and the sync configuration that SyncModelCreator writes
 * and later rewrites. They also cover the sync connection built from licence settings and the
 * time-record cleanup done by the app's cleaner. One test swaps in a plain Application to show
 * that the static helpers then return null.
 */
package com.tormetra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tormetra.android.common.pojo.DatabaseState;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.core.wibase.R;
import com.tormetra.android.licence.pojo.LicenceSetting;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.SyncConf;
import com.tormetra.android.synclog.SyncSaveTypeConf;
import com.tormetra.android.synclog.SyncSelectTypeConf;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Role;
import com.tormetra.base.pojo.TimerecordMobile;
import com.tormetra.base.pojo.simple.TimerecordRaw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The application base: the app database from the model list, and the sync configuration in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestSyncApp.class)
public class SyncAppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Lists the names of schema objects of one type whose table name matches a LIKE pattern, so
     * "%" matches every table; try-with-resources closes the cursor.
     */
    private static List<String> names(SQLiteDatabase db, String type, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND tbl_name LIKE ?", new String[]{type, table})) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    @Test
    public void opensTheAppDatabaseFromTheModelList() {
        WiSQLiteOpenHelper helper = SyncApp.getSqlHelper(context);
        // The helper is kept and handed out again, not reopened on each call.
        assertSame(helper, SyncApp.getSqlHelper(context));
        SQLiteDatabase db = helper.getReadableDatabase();
        List<String> tables = names(db, "table", "%");
        assertTrue(tables.containsAll(Arrays.asList("personmobile", "timerecordraw", "simpleamount", "syncconf",
                "syncselecttypeconf", "syncsavetypeconf", "syncstate", "idrange", "databasestate")));
        assertEquals(1, names(db, "index", "personmobile").size());
        // the cleaner ran once on opening and noted it
        assertTrue(helper.select(DatabaseState.class, 1L).getLastclean() > 0);
    }

    @Test
    public void writesTheSyncConfiguration() {
        WiSQLiteOpenHelper helper = SyncApp.getSqlHelper(context);
        SyncConf conf = helper.select(SyncConf.class, SyncModelCreator.SYNC_CONF_ID);
        assertEquals(context.getString(R.string.syncurl), conf.getServicebaseurl());
        assertEquals(context.getString(R.string.syncauth), conf.getBasicauth());
        assertEquals("/rest/sync/{deviceuid}/{profile}/save", conf.getSaveendpoint());
        SyncSelectTypeConf select = helper.select(SyncSelectTypeConf.class, "type", PersonMobile.class.getName());
        // A freshly written select type starts at synclog id -1.
        assertEquals(-1, select.getSynclogid());
        // The two save types are PersonMobile and TimerecordMobile, as TestSyncApp configures
        // them.
        assertEquals(2, helper.select(SyncSaveTypeConf.class).size());
        // No profile version is stored until one is set in the sync configuration, which happens
        // at the end of this test.
        assertNull(SyncApp.getProfileVersion(context));

        // a later start with other types keeps the known ones, appends new ones and drops the rest
        select.setSynclogid(42);
        helper.update(select);
        // Role is new and PersonMobile is already known; PersonMobile also leaves the save types,
        // so only TimerecordMobile remains there.
        SyncModelCreator.init(helper, new SyncConnect(),
                Arrays.<Class<? extends Syncable>>asList(PersonMobile.class, Role.class),
                Collections.<Class<? extends Syncable>>singletonList(TimerecordMobile.class));
        assertEquals(42, helper.select(SyncSelectTypeConf.class, "type", PersonMobile.class.getName()).getSynclogid());
        // The appended Role entry gets the id 1.
        assertEquals(1, helper.select(SyncSelectTypeConf.class, "type", Role.class.getName()).getId());
        List<SyncSaveTypeConf> saveConfs = helper.select(SyncSaveTypeConf.class);
        assertEquals(1, saveConfs.size());
        assertEquals(TimerecordMobile.class.getName(), saveConfs.get(0).getType());

        conf = helper.select(SyncConf.class, SyncModelCreator.SYNC_CONF_ID);
        conf.setProfileversion("7");
        helper.update(conf);
        assertEquals("7", SyncApp.getProfileVersion(context));
    }

    @Test
    public void licenceSettingsGiveTheSyncConnection() {
        WiSQLiteOpenHelper helper = SyncApp.getSqlHelper(context);
        DefaultLicenceSyncAppConfigurator configurator = new DefaultLicenceSyncAppConfigurator();
        configurator.setContext(context);
        // without licence settings there is no server to sync with
        assertNull(configurator.getConnect(helper).getUrl());

        LicenceSetting url = new LicenceSetting();
        url.setName("sync_url");
        url.setValue("http://127.0.0.1:8099");
        // The configurator reads the server address from the setting named sync_url; no setting
        // exists for the auth, so getAuth stays null.
        helper.insertWithNextPositiveId(url);
        SyncConnect connect = configurator.getConnect(helper);
        assertEquals("http://127.0.0.1:8099", connect.getUrl());
        assertNull(connect.getAuth());
        // The select profile comes from the app's string resource.
        assertEquals(context.getString(R.string.syncprofile_select), connect.getProfileSelect());
    }

    /**
     * The method-level Config overrides the class-level application, so the context is not a
     * SyncApp.
     */
    @Test
    @Config(application = Application.class)
    public void withoutSyncAppThereIsNoDatabase() {
        assertNull(SyncApp.getSqlHelper(context));
        assertNull(SyncApp.getProfileVersion(context));
    }

    @Test
    public void housekeepingDropsOldSyncedTimeRecords() {
        TestSyncApp app = (TestSyncApp) context;
        WiSQLiteOpenHelper helper = app.getSqlHelper();
        // This is one minute older than the seven-day keep window, so records 1 to 4 lie outside
        // it; adding the id keeps their starts distinct.
        long old = DatetimeUtils.currentTimeMillisUTC() - TestSyncApp.KEEP_MILLIS - 60000;
        for (long id = 1; id <= 5; id++) {
            TimerecordMobile record = new TimerecordMobile();
            record.setId(id);
            // 1 to 3 are old and on the server, 4 is old but not yet saved, 5 is recent
            record.setStart(id == 5 ? DatetimeUtils.currentTimeMillisUTC() : old + id);
            record.setSynced(id != 4);
            // Each record's synclog id equals its id, so all five are at or below the save synclog
            // id of 5 set below.
            record.setSynclogId(id);
            helper.insert(record);
            TimerecordRaw raw = new TimerecordRaw();
            raw.setTimerecordmobile_id(id);
            raw.setStart(record.getStart());
            // the raw of 3 has an end that is not yet booked: it stays
            raw.setEnd(id == 3 ? old + 10 : 0);
            helper.insertWithNextPositiveId(raw);
        }
        SyncSaveTypeConf saved = helper.select(SyncSaveTypeConf.class, "type", TimerecordMobile.class.getName());
        // With the save synclog id at 5, every record's synclog id from 1 to 5 is covered.
        saved.setSynclogid(5);
        helper.update(saved);

        SyncAppCleaner cleaner = app.createSyncAppCleaner();
        cleaner.setContext(app);
        cleaner.clean(helper);
        List<TimerecordMobile> left = helper.select(TimerecordMobile.class, "id");
        // Records 1 and 2 are removed because they are old, synced, covered by the save synclog id
        // and have raws with no end; 3 stays for its raw's end, 4 because it is not synced, and 5
        // because it is recent.
        assertEquals(Arrays.asList(3L, 4L, 5L), Arrays.asList(left.get(0).getId(), left.get(1).getId(), left.get(2).getId()));
        // The raws of records 1 and 2 go with their records, which leaves three.
        assertEquals(3, helper.select(TimerecordRaw.class).size());

        // once no longer a save type, nothing counts as saved: 4, now synced, still stays
        left.get(1).setSynced(true);
        helper.update(left.get(1));
        // With null type lists, TimerecordMobile is no longer a save type.
        SyncModelCreator.init(helper, new SyncConnect(), null, null);
        cleaner.clean(helper);
        assertEquals(3, helper.select(TimerecordMobile.class).size());
    }
}

package com.tormetra.base;

import android.app.Application;
import android.app.Service;
import android.content.Context;

import com.tormetra.android.common.pojo.DatabaseState;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.SQLiteParams;
import com.tormetra.android.sqlite.WiDatabaseManager;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.IdRange;
import com.tormetra.android.synclog.IdSwitch;
import com.tormetra.android.synclog.SyncConf;
import com.tormetra.android.synclog.SyncSaveTypeConf;
import com.tormetra.android.synclog.SyncSelectTypeConf;
import com.tormetra.android.synclog.SyncState;
import com.tormetra.android.synclog.pojo.DeviceRegistration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Application base of the apps that sync with the back office. On first use it opens the app
 * database through WiDatabaseManager with the model classes and indexes of its
 * SyncAppConfigurator (plus the tables of the sync itself), writes the sync configuration with
 * SyncModelCreator and lets its SyncAppCleaner tidy up. Subclasses choose configurator, cleaner,
 * database name and version.
 */
public class SyncApp extends Application {

    private static final String LOGTAG = SyncApp.class.getName();

    /**
     * Tables the sync keeps its own state in; every app database holds them.
     */
    private static final List<Class<?>> SYNC_MODEL_CLASSES = Arrays.<Class<?>>asList(
            SyncConf.class, SyncSelectTypeConf.class, SyncSaveTypeConf.class, SyncState.class,
            IdRange.class, IdSwitch.class, DeviceRegistration.class, DatabaseState.class);

    private WiSQLiteOpenHelper sqlHelper;

    /**
     * The helper of the app database, or null when the context's application is no SyncApp.
     */
    public static WiSQLiteOpenHelper getSqlHelper(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof SyncApp) {
            return ((SyncApp) applicationContext).getSqlHelper();
        }
        WiLog.w(LOGTAG, "getSqlHelper: application is no SyncApp: " + applicationContext);
        return null;
    }

    /**
     * The version of the sync profile the server reported (SyncConf), or null before the first
     * sync.
     */
    public static String getProfileVersion(Context context) {
        WiSQLiteOpenHelper helper = getSqlHelper(context);
        if (helper != null) {
            SyncConf syncConf = helper.select(SyncConf.class, SyncModelCreator.SYNC_CONF_ID);
            if (syncConf != null) {
                return syncConf.getProfileversion();
            }
        }
        return null;
    }

    /**
     * The service that runs a sync when the user asks for one (WibaseSyncUtils), or null if the
     * app has none.
     */
    public static Class<? extends Service> getSyncServiceClass(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof SyncApp) {
            return ((SyncApp) applicationContext).getSyncServiceClass();
        }
        return null;
    }

    public synchronized WiSQLiteOpenHelper getSqlHelper() {
        if (sqlHelper == null) {
            sqlHelper = openDatabase();
        }
        return sqlHelper;
    }

    protected String getDatabaseName() {
        return "wibase.db";
    }

    protected int getDatabaseVersion() {
        return 1;
    }

    protected SyncAppConfigurator createSyncAppConfigurator() {
        return new DefaultSyncAppConfigurator();
    }

    protected SyncAppCleaner createSyncAppCleaner() {
        return new DefaultSyncAppCleaner();
    }

    protected Class<? extends Service> getSyncServiceClass() {
        return null;
    }

    private WiSQLiteOpenHelper openDatabase() {
        SyncAppConfigurator configurator = createSyncAppConfigurator();
        configurator.setContext(this);
        List<Class<?>> modelClasses = new ArrayList<>(SYNC_MODEL_CLASSES);
        for (Class<?> modelClass : configurator.getModelClasses()) {
            if (!modelClasses.contains(modelClass)) {
                modelClasses.add(modelClass);
            }
        }
        WiLog.d(LOGTAG, "opening database " + getDatabaseName() + " (version " + getDatabaseVersion() + ", " + modelClasses.size() + " tables)");
        WiSQLiteOpenHelper helper = WiDatabaseManager.getSqlHelper(this,
                new SQLiteParams(getDatabaseName(), getDatabaseVersion()), modelClasses, configurator.getModelIndexes());
        SyncModelCreator.init(helper, configurator.getConnect(helper), configurator.getSyncSelectTypes(), configurator.getSyncSaveTypes());

        SyncAppCleaner cleaner = createSyncAppCleaner();
        cleaner.setContext(this);
        if (cleaner.needsClean(helper)) {
            cleaner.clean(helper);
        }
        return helper;
    }
}

/*
 * SyncApp starts first, then onCreate nulls the static INSTANCE field of each data-layer class.
 * getSqlHelper remembers the last helper it returns so that onTerminate can close it. The
 * configurator supplies the model classes, indexes and sync types. The cleaner is due once a day
 * and removes synced time records older than KEEP_MILLIS.
 */
package com.tormetra.base;

import com.tormetra.android.licence.pojo.LicenceSetting;
import com.tormetra.android.sqlite.WiDatabaseManager;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.synclog.SyncCache;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.base.db.WibaseDB;
import com.tormetra.base.pojo.*;
import com.tormetra.base.pojo.simple.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A harvest/time-recording app over SyncApp: the wibase tables, PersonMobile and TimerecordMobile
 * synced both ways, and a cleaner that keeps a week of synced time records. Each test gets a fresh
 * database: the process-wide singletons of the data layer are reset when the app is created.
 */
public class TestSyncApp extends SyncApp {

    /**
     * Seven days: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; SyncAppTest ages its old records by
     * this plus one minute.
     */
    static final long KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        // Each listed class must declare a static field named INSTANCE; a missing field or a
        // failed access stops the start with an IllegalStateException.
        for (Class<?> holder : new Class<?>[]{WiDatabaseManager.class, WibaseDatabaseController.class, WibaseDB.class, SyncCache.class}) {
            try {
                Field instance = holder.getDeclaredField("INSTANCE");
                instance.setAccessible(true);
                // The field is static, so the receiver passed is null, and null is also the new
                // value.
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Holds the last helper handed out, which is closed when the app terminates.
     */
    private WiSQLiteOpenHelper opened;

    @Override
    public synchronized WiSQLiteOpenHelper getSqlHelper() {
        // Each returned helper replaces the stored one, so onTerminate closes only the latest.
        opened = super.getSqlHelper();
        return opened;
    }

    @Override
    public void onTerminate() {
        if (opened != null) {
            opened.close();
        }
        super.onTerminate();
    }

    @Override
    protected SyncAppConfigurator createSyncAppConfigurator() {
        return new BaseSyncAppConfigurator() {
            @Override
            public List<Class<?>> getModelClasses() {
                // These are the model classes for the app database; SyncAppTest expects tables
                // such as personmobile, timerecordraw and simpleamount among the tables it finds.
                return new ArrayList<>(Arrays.<Class<?>>asList(PersonMobile.class, Role.class, Personrole.class,
                        PersonJobtype.class, Personlog.class, SettingMobile.class, LicenceSetting.class, Language.class,
                        ResourceLangitem.class, Activity.class, Processingtype.class, Processing.class, Location.class,
                        Locationtype.class, Locationtag.class, Crop.class, Planting.class, Stocktype.class, Stock.class,
                        Stockuse.class, TimerecordMobile.class, SimpleProcessing.class, ProcessingtypeActivation.class,
                        TimerecordRaw.class, TimerecordRawStatus.class, SimpleBreak.class, SimpleProcessingEvent.class,
                        SimpleLocation.class, SimplePlanting.class, SimpleAmount.class, SimpleBarcodeScan.class,
                        StocktypeActivation.class, SimpleStocktype.class, SimpleProtocolEntry.class, SimpleStatistic.class,
                        SimpleStocktransfer.class));
            }

            @Override
            public List<ModelIndexParam> getModelIndexes() {
                return DefaultSyncAppConfiguration.getModelIndexes();
            }

            @Override
            public List<Class<? extends Syncable>> getSyncSelectTypes() {
                return DefaultSyncAppConfiguration.getSyncSelectTypes();
            }

            @Override
            public List<Class<? extends Syncable>> getSyncSaveTypes() {
                // SyncAppTest expects exactly these two save types in the fresh sync
                // configuration.
                return new ArrayList<>(Arrays.<Class<? extends Syncable>>asList(PersonMobile.class, TimerecordMobile.class));
            }
        };
    }

    @Override
    protected SyncAppCleaner createSyncAppCleaner() {
        return new TimerecordSyncAppCleaner() {
            @Override
            public boolean needsClean(WiSQLiteOpenHelper helper) {
                // A clean is due once 24 hours (86,400,000 ms) have passed since the last clean
                // stored in the database state.
                return needsCleanByDatabaseState(helper, 24L * 60 * 60 * 1000);
            }

            @Override
            public void clean(WiSQLiteOpenHelper helper) {
                // Removes time records older than KEEP_MILLIS, then stores the time of this clean
                // so that needsClean waits another day.
                cleanTimerecords(helper, KEEP_MILLIS, 2);
                updateLastCleanInDatabaseStateByNowUTC(helper);
            }
        };
    }
}

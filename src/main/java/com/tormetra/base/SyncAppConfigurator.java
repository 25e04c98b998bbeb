package com.tormetra.base;

import android.content.Context;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.synclog.poji.Syncable;

import java.util.List;

/**
 * Responsibility container for the sync configuration of an application.
 */
public interface SyncAppConfigurator {

    /**
     * Return the SQLiteClasses, which shall be used in the application.
     */
    List<Class<?>> getModelClasses();

    /**
     * Return indexes for the SQLiteClasses.
     */
    List<ModelIndexParam> getModelIndexes();

    /**
     * Return the SyncConnect parameter set.
     */
    SyncConnect getConnect(WiSQLiteOpenHelper sqLiteOpenHelper);

    /**
     * Return the list of types to be selected on Syncservice.
     */
    List<Class<? extends Syncable>> getSyncSelectTypes();

    /**
     * Return the list of types to be saved on Syncservice.
     */
    List<Class<? extends Syncable>> getSyncSaveTypes();

    /**
     * Current Context.
     */
    Context getContext();

    /**
     * Set current Context.
     */
    void setContext(Context context);
}

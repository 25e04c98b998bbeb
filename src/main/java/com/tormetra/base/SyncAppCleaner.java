package com.tormetra.base;

import android.content.Context;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;

/**
 * Cleans the database through the helper it is given. The Context is held by the implementation
 * via setContext.
 */
public interface SyncAppCleaner {

    /**
     * General check, wether "clean" does something.
     * @return if real clean should be done
     */
    boolean needsClean(WiSQLiteOpenHelper helper);

    /**
     * Clean database.
     */
    void clean(WiSQLiteOpenHelper helper);

    /**
     * Indicates, wether SyncAppCleaner did some cleaning.
     */
    boolean isCleaned();

    Context getContext();

    void setContext(Context context);

}

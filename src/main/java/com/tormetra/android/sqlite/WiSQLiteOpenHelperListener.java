package com.tormetra.android.sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Callbacks around a helper's version changes. setSQLHelper and getSQLHelper let the listener hold
 * the helper it belongs to. Each "Done" call follows its matching upgrade or downgrade call.
 */
public interface WiSQLiteOpenHelperListener {

    void setSQLHelper(WiSQLiteOpenHelper sqlhelper);

    WiSQLiteOpenHelper getSQLHelper();

    /**
     * WiSQLiteOpenHelper.onUpgrade-method call/callback
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Called after Update and after DB-Scheme update.
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    void onUpgradeDone(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * WiSQLiteOpenHelper.onDowngrade-method call
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Called after downgrade.
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    void onDowngradeDone(SQLiteDatabase db, int oldVersion, int newVersion);

}

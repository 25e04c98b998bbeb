/*
 * Holds the settings for opening a SQLite database: a name and a version fixed at construction,
 * plus an optional cursor factory and error handler that are set afterwards and stay null until
 * then.
 */
package com.tormetra.android.sqlite;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteParams {

    private String databaseName;
    /**
     * Stays 1 when the name-only constructor is used.
     */
    private int databaseVersion = 1;
    private SQLiteDatabase.CursorFactory cursorFactory;
    private DatabaseErrorHandler errorHandler;

    /**
     * Private, so outside code must always supply a database name.
     */
    private SQLiteParams(){

    }

    public SQLiteParams(String databaseName){
        this.databaseName = databaseName;
    }

    public SQLiteParams(String databaseName, int databaseVersion){
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public SQLiteDatabase.CursorFactory getCursorFactory() {
        return cursorFactory;
    }

    public void setCursorFactory(SQLiteDatabase.CursorFactory cursorFactory) {
        this.cursorFactory = cursorFactory;
    }

    public DatabaseErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public void setErrorHandler(DatabaseErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
}

package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.repository.RepositoryBase;

/**
 * Base of the repositories over the app database. The helper is taken from the application on
 * each use, so a repository never holds a closed database.
 */
public abstract class DatabaseRepositoryBase extends RepositoryBase {

    protected final Context context;

    protected DatabaseRepositoryBase(Context context) {
        this.context = context;
    }

    protected WiSQLiteOpenHelper getSqlHelper() {
        return SyncApp.getSqlHelper(context);
    }
}

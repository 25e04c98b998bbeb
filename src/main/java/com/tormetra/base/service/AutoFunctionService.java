/*
 * Subclasses IntentService and lazily obtains the shared database controller for code running in
 * the service. getSqlHelper always goes through getDatabaseController, so the controller is
 * fetched on first use rather than at construction.
 */
package com.tormetra.base.service;

import android.app.IntentService;
import android.content.Intent;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.WibaseDatabaseController;

public class AutoFunctionService extends IntentService {

    private static final String LOGTAG = AutoFunctionService.class.getName();

    private WibaseDatabaseController dbc;

    public AutoFunctionService() {
        super(AutoFunctionService.class.getName());
        WiLog.d(LOGTAG, "created");
    }

    public AutoFunctionService(String name) {
        super(name);
        WiLog.d(LOGTAG, "created");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * Reuses the cached controller unless it is missing or its helper is null. In either case it
     * asks WibaseDatabaseController.getInstance again, passing SyncApp's SQL helper for this
     * context.
     */
    protected WibaseDatabaseController getDatabaseController() {
        if(dbc == null || dbc.getSqlHelper() == null) {
            dbc = WibaseDatabaseController.getInstance(SyncApp.getSqlHelper(this));
        }
        return dbc;
    }

    protected WiSQLiteOpenHelper getSqlHelper() {
        return getDatabaseController().getSqlHelper();
    }

}

/*
 * Keeps one lazily created WibaseDB per process that hands out the WibaseDatabaseController and
 * its WiSQLiteOpenHelper. The static getters create the instance on first use. getController
 * builds the controller from SyncApp's helper and rebuilds it whenever the controller or its
 * helper is null.
 */
package com.tormetra.base.db;

import android.content.Context;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.WibaseDatabaseController;

/**
 * Liefert den DatenbankController und den SQLite-Helper über eine einzige Instanz.
 */
public final class WibaseDB {
    /**
     * Set on the first getInstance call; later calls reuse it and ignore their own Context.
     */
    private static WibaseDB INSTANCE;
    private Context context;
    private WibaseDatabaseController dbc;

    public WibaseDB(Context context) {
         // Holding the application context keeps the singleton from referencing a shorter-lived
         // caller context.
         this.context = context.getApplicationContext();
    }

    public WibaseDatabaseController getController() {
        if(dbc==null || dbc.getSqlHelper()==null) {
            dbc = WibaseDatabaseController.getInstance(SyncApp.getSqlHelper(context));
        }
        return dbc;
    }

    public WiSQLiteOpenHelper getHelper() {
        WibaseDatabaseController controller = getController();
        return controller.getSqlHelper();
    }

    public synchronized static WibaseDatabaseController getDatabaseController(Context context) {
        WibaseDB wibaseDB = WibaseDB.getInstance(context);
        return wibaseDB.getController();
    }

    public synchronized static WiSQLiteOpenHelper getSqlHelper(Context context) {
        WibaseDB wibaseDB = WibaseDB.getInstance(context);
        return wibaseDB.getHelper();
    }

    private synchronized static WibaseDB getInstance(Context context) {
        if(INSTANCE==null) {
            INSTANCE = new WibaseDB(context);
        }
        return INSTANCE;
    }
}

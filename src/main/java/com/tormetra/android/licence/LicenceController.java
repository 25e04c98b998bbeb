package com.tormetra.android.licence;

import android.content.Context;

import com.tormetra.android.licence.pojo.Licence;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;

import java.util.List;

/**
 * Reads the licence the licence module stored in the app's database. Without one (no database,
 * no licence table or no row) there is no licence: null.
 */
public final class LicenceController {

    private static final String LOGTAG = LicenceController.class.getName();

    private LicenceController() {
    }

    public static synchronized Licence getLicence(Context context) {
        WiSQLiteOpenHelper sqlHelper = SyncApp.getSqlHelper(context);
        if (sqlHelper == null) {
            return null;
        }
        try {
            List<Licence> licences = sqlHelper.select(Licence.class);
            return licences != null && !licences.isEmpty() ? licences.get(0) : null;
        } catch (RuntimeException e) {
            WiLog.e(LOGTAG, "getLicence", e);
            return null;
        }
    }
}

package com.tormetra.base;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.db.WibaseDB;
import com.tormetra.base.pojo.SettingMobile;

import java.util.List;

/**
 * Sync state for the screens: the traffic-light icon and the state dialog with "sync now", for the
 * app database and the warn intervals of the settings.
 */
public final class WibaseSyncUtils {

    private static final String LOGTAG = WibaseSyncUtils.class.getName();

    private WibaseSyncUtils() {
    }

    /**
     * Green while the last successful sync is younger than the orange interval, orange while it is
     * younger than the red interval, red otherwise.
     */
    public static int getStateIconResourceId(Context context) {
        List<SettingMobile> settings = Settings.getSettings(WibaseDB.getDatabaseController(context));
        return SyncUtils.getStateIconResourceId(SyncApp.getSqlHelper(context),
                Settings.getSyncWarnOrangeIntervalInMillis(settings), Settings.getSyncWarnRedIntervalInMillis(settings));
    }

    /**
     * "Sync now" starts the app's sync service.
     */
    public static void showStateDialog(final Activity activity) {
        WiSQLiteOpenHelper sqlHelper = SyncApp.getSqlHelper(activity);
        SyncUtils.showStateDialog(activity, sqlHelper, new SyncUtils.StateDialogListener() {
            @Override
            public void onSyncNow() {
                Class<? extends Service> syncServiceClass = SyncApp.getSyncServiceClass(activity);
                if (syncServiceClass != null) {
                    activity.startService(new Intent(activity, syncServiceClass));
                } else {
                    WiLog.w(LOGTAG, "sync now: the app has no sync service");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }
}

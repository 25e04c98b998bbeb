/*
 * Starts UpdateService as a foreground service whenever any broadcast arrives and no update is
 * already installable. The installable check and the start run off the main thread. The intent's
 * action is not inspected.
 */
package com.tormetra.android.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;

import java9.util.concurrent.CompletableFuture;

public class UpdateServiceBroadcastReceiver extends BroadcastReceiver {

    private final static String LOGTAG = UpdateServiceBroadcastReceiver.class.getName();

    public UpdateServiceBroadcastReceiver() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // supplyAsync without an executor runs on the backport's default pool, so onReceive
        // returns immediately; the null result is never awaited.
        CompletableFuture.supplyAsync(() -> {
            WiSQLiteOpenHelper sqlHelper = SyncApp.getSqlHelper(context);
            if(null != sqlHelper) {
                final boolean isInstallable = Request.isInstallable(context, sqlHelper);
                if(!isInstallable) {
                    WiLog.d(LOGTAG, "STARTING UPDATE-SERVICE");
                    // ContextCompat chooses startForegroundService on Android 8.0 and later and
                    // plain startService before that.
                    ContextCompat.startForegroundService(context, new Intent(context, UpdateService.class));
                }
            }
            return null;
        });

    }
}

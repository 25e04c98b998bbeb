/*
 * Keeps a progress dialog open while the app's sync service runs. execute registers a receiver for
 * the sync start and done broadcasts, shows the dialog, arms a timeout and then starts the
 * service. Each start broadcast re-arms the timeout. The done broadcast or an expired timeout
 * calls finish, which cancels the timeout, unregisters the receiver and dismisses the dialog.
 */
package com.tormetra.android.pos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.tormetra.android.log.WiLog;
import com.tormetra.base.SyncApp;

/**
 * Runs a sync with the back office now and shows the progress dialog while it runs. The dialog
 * closes when the sync ends, or when the sync shows no sign of life (start or end) for the given
 * number of seconds.
 */
public class SyncNowTask {

    private static final String LOGTAG = SyncNowTask.class.getName();

    private final ProgressDialog progressDialog;
    private final long maxInactivityMillis;
    private final Activity activity;
    /**
     * Main-thread handler, so the timeout and finish run on the same UI thread that receives the
     * broadcasts and may touch the dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance, because removeCallbacks matches by identity; a new method reference on each
     * call would never cancel the pending timeout.
     */
    private final Runnable onInactive = this::onInactive;
    private BroadcastReceiver receiver;

    public SyncNowTask(ProgressDialog progressDialog, int maxInactivitySeconds, Activity activity) {
        this.progressDialog = progressDialog;
        // Long arithmetic, for example 30 seconds gives 30000 ms, with no int overflow for large
        // values.
        this.maxInactivityMillis = maxInactivitySeconds * 1000L;
        this.activity = activity;
    }

    public void execute() {
        Class<? extends android.app.Service> syncServiceClass = SyncApp.getSyncServiceClass(activity);
        // Returning here means nothing is registered or shown, so finish is never needed.
        if (syncServiceClass == null) {
            WiLog.w(LOGTAG, "execute: the app has no sync service");
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.tormetra.android.synclog.sync_done".equals(intent.getAction())) {
                    WiLog.d(LOGTAG, "sync done, success = " + intent.getBooleanExtra("EXTRA_SYNC_SUCCESS", false));
                    finish();
                } else {
                    // The filter admits only the done and start actions, so this branch is a sync
                    // start.
                    restartInactivityTimer();
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.tormetra.android.synclog.sync_done");
        filter.addAction("com.tormetra.android.synclog.sync_start");
        ContextCompat.registerReceiver(activity, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        progressDialog.show();
        restartInactivityTimer();
        // The service is started last, so an early done broadcast is not missed and a silent
        // service still times out.
        activity.startService(new Intent(activity, syncServiceClass));
    }

    private void restartInactivityTimer() {
        // Removing first keeps at most one timeout pending.
        handler.removeCallbacks(onInactive);
        handler.postDelayed(onInactive, maxInactivityMillis);
    }

    private void onInactive() {
        WiLog.w(LOGTAG, "no sync activity for " + maxInactivityMillis + " ms");
        finish();
    }

    private void finish() {
        handler.removeCallbacks(onInactive);
        // The field is nulled after unregistering, so a second finish skips this block;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if (receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                WiLog.w(LOGTAG, "finish: receiver already gone");
            }
            receiver = null;
        }
        progressDialog.dismiss();
    }
}

/*
 * Keeps a self-rescheduling alarm chain that starts SessionService periodically. Each broadcast
 * carries its interval, and onReceive first arms the next alarm with that same interval and then
 * starts the service in the foreground. scheduleExact is used both to start the chain and to
 * continue it. The service is started only when the interval is positive.
 */
package com.tormetra.android.session;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.tormetra.android.log.WiLog;

public class SessionReceiver extends BroadcastReceiver {

    private final static String LOGTAG = SessionReceiver.class.getName();

    public static final String EXTRA_INTERVAL_IN_MILLIS = "INTERVAL_IN_MILLIS";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extra is read as 0.
            long intervalInMilliseconds = intent.getLongExtra(EXTRA_INTERVAL_IN_MILLIS, 0);
            // Rescheduling happens before the service start, so the chain continues even when
            // starting the service throws; the exception is only logged.
            scheduleExact(context, intervalInMilliseconds);
            if (intervalInMilliseconds > 0) {
                WiLog.d(LOGTAG,  "onReceive:serviceClass=" + SessionService.class.getName());
                final Intent serviceClass = new Intent(context, SessionService.class);
                ContextCompat.startForegroundService(
                        context, serviceClass);
            }
        } catch (Exception exception) {
            WiLog.e(LOGTAG, "", exception);
        }
    }

    public static synchronized void scheduleExact(Context context, long interval) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SessionReceiver.class);
        intent.putExtra(EXTRA_INTERVAL_IN_MILLIS, interval);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // interval extra. Setting an alarm with it therefore replaces the pending alarm instead of
        // adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // From Android 12 exact alarms need permission. Without it, an inexact alarm that may
        // still fire while the device idles is used.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(alarmManager.canScheduleExactAlarms()) {
                // The elapsed-realtime clock counts from boot, including sleep, and the alarm
                // wakes the device. For example, an interval of 60000 fires one minute after this
                // call.
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, pendingIntent);
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, pendingIntent);
            }
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, pendingIntent);
        }
    }
}

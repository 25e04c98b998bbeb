package com.tormetra.android.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.tormetra.android.log.WiLog;

/**
 * Starts a service periodically: a repeating alarm sends a broadcast to the given receiver, which
 * starts the service (e.g. UpdateServiceBroadcastReceiver for the UpdateService).
 */
public class ScheduledServiceController {

    private static final String LOGTAG = ScheduledServiceController.class.getName();

    private final Context context;
    private final Class<? extends BroadcastReceiver> receiverClass;
    private final long intervalMillis;

    public ScheduledServiceController(Context context, Class<? extends BroadcastReceiver> receiverClass, long intervalMillis) {
        this.context = context.getApplicationContext();
        this.receiverClass = receiverClass;
        this.intervalMillis = intervalMillis;
    }

    public void start() {
        WiLog.d(LOGTAG, "start " + receiverClass.getName() + " every " + intervalMillis + " ms");
        getAlarmManager().setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, getPendingIntent());
    }

    public void stop() {
        getAlarmManager().cancel(getPendingIntent());
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent getPendingIntent() {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, receiverClass),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

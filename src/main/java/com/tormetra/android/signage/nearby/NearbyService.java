/*
 * Runs as a foreground service that owns one NearbyInterface, created with the service itself as
 * its context, and hands it to bound clients through NearbyBinder. onStartCommand posts a
 * low-importance notification and moves the service into the foreground. Binding alone also
 * returns the same interface.
 */
package com.tormetra.android.signage.nearby;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import io.sentry.android.core.SentryLogcatAdapter;

public class NearbyService extends Service {

    public static final int NOTIFICATION_ID = 13;
    NearbyBinder binder = new NearbyBinder();

    private final NearbyInterface nearbyInterface;

    public NearbyService()
    {
        this.nearbyInterface = new NearbyInterface(this);
    }

    @Override
    public void onCreate()
    {
        SentryLogcatAdapter.d("SignageBasket","ServiceCreated!");

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The class name serves as the notification channel id, and the name plus "Channel" as the
        // channel's visible name. The builder below must use that same id.
        String serviceName = NearbyService.class.getName();
        String channelId = serviceName + "Channel";

        NotificationChannel notificationChannel = new NotificationChannel(serviceName, channelId, NotificationManager.IMPORTANCE_LOW);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(notificationChannel);
        Notification notification = new NotificationCompat.Builder(this, serviceName)
                .setContentTitle("NearbyService")
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .build();
        startForeground(NOTIFICATION_ID, notification);

        // With START_NOT_STICKY, the system does not restart the service after killing it until
        // another start call arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    /**
     * Every client bound to this service gets the same single interface, so they all share its
     * callbacks, endpoints and flags.
     */
    public class NearbyBinder extends Binder
    {
        public NearbyInterface getInterface()
        {
            return nearbyInterface;
        }
    }
}

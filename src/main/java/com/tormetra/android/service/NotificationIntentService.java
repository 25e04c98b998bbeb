/*
 * Base for IntentServices that put themselves in the foreground as soon as they are created, so
 * they can be launched with startForegroundService. onCreate creates a notification channel from
 * the subclass's channel name and an overridable importance. It then builds a notification on that
 * channel and calls startForeground with the subclass's notification id, before any intent reaches
 * onHandleIntent.
 */
package com.tormetra.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

/**
 * Wrapper of IntentService that runs its work as a foreground service with a notification.
 */
public abstract class NotificationIntentService extends IntentService {

    public NotificationIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The system expects startForeground soon after a startForegroundService launch; doing it
        // in onCreate meets this before any work starts.
        startNotification();
    }

    protected void startNotification() {
        String channelId = getNotificationChannelId();
        String channelName = getNotificationChannelName();
        int importance = getNoticationChannelImportance();
        NotificationChannel serviceChannel = new NotificationChannel(channelId, channelName, importance);
        android.app.NotificationManager manager = getSystemService(android.app.NotificationManager.class);
        // Creating a channel whose id already exists does not duplicate it, so this can run on
        // every creation.
        manager.createNotificationChannel(serviceChannel);
        Notification notification = buildNotification();
        startForeground(getNotificationId(), notification);
    }

    protected String getNotificationChannelId() {
        // By default the channel id is the concrete subclass's class name, so each subclass gets
        // its own channel. buildNotification must use the same id as the created channel.
        return getClass().getName();
    }

    protected Notification buildNotification() {
        return new NotificationCompat.Builder(this, getNotificationChannelId())
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(getNotificationContentTitle())
                .build();
    }

    protected int getNoticationChannelImportance() {
        return NotificationManager.IMPORTANCE_LOW;
    }

    protected abstract String getNotificationChannelName();

    protected abstract int getNotificationId();

    protected abstract String getNotificationContentTitle();
}

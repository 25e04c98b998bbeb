/*
 * Contract for scheduling a SyncService subclass at an interval in milliseconds and for exposing a
 * BroadcastReceiver class.
 */
package com.tormetra.base;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.tormetra.android.synclog.SyncService;

public interface SyncServiceScheduler {

    Class<? extends BroadcastReceiver> getReceiverClass();

    void schedule(Context context, Class<? extends SyncService> syncServiceClass, long intervallInMillis);
}

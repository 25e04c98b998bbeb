/*
 * Binds to NearbyService and exposes advertising, connection decisions and endpoint listeners to
 * callers that may act before the binding completes. Until the service connects, each request is
 * queued as a Runnable in runOnServiceConnect. onConnect then stores the interface, hands it the
 * request header provider, runs the queue in order under the instance lock and clears it.
 * Advertising started here stops itself after a fixed timeout and records that in a flag shared by
 * all instances. As an endpoint callback, the class also turns connection requests from a second
 * screen into a broadcast.
 */
package com.tormetra.android.signage.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

public class NearbyBasketConnector extends NearbyEndpointCallback {

    private static final String TAG = NearbyBasketConnector.class.getName();
    /**
     * Value in milliseconds for Handler.postDelayed: 5 × 60 × 1000 = 300000, which is five
     * minutes.
     */
    private static final int ADVERTISING_TIMEOUT = 5 * 60 * 1000;

    private NearbyInterface nearbyInterface = null;
    private final NearbyServiceConnection connection;
    private final Context context;


    /**
     * Registers this object for endpoint events, then starts advertising unless it is already
     * running and schedules a main-thread stop after the timeout. The delayed task checks
     * isAdvertising again so that a session already stopped elsewhere is left alone.
     */
    private final Runnable startAdvertisingTask = () -> {
        if (nearbyInterface != null) {
            nearbyInterface.addCallback(NearbyBasketConnector.this);
            if (!nearbyInterface.isAdvertising()) {
                nearbyInterface.startAdvertising("wipos", "cashbox");
                SentryLogcatAdapter.d(TAG, "Started Advertising.");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    if (nearbyInterface != null && nearbyInterface.isAdvertising()) {
                        nearbyInterface.stopAdvertising();
                        wasAdvertised = true;
                        SentryLogcatAdapter.d(TAG, "Stopped Advertising");
                    }
                }, ADVERTISING_TIMEOUT);
            } else {
                SentryLogcatAdapter.d(TAG, "Is already advertising");
            }
        }
    };
    /**
     * Guarded by the instance lock. Entries run in insertion order once the service connects.
     */
    private final List<Runnable> runOnServiceConnect = new ArrayList<>();

    public NearbyBasketConnector(Context context, RequestHeaderProvider requestHeaderProvider) {
        this.context = context;

        Intent intent = new Intent(context, NearbyService.class);
        connection = new NearbyServiceConnection(new NearbyServiceConnection.NearbyServiceConnectionCallback() {
            @Override
            public void onConnect(NearbyInterface nearbyInterface) {
                // Holding the lock here means a request made on another thread cannot be queued
                // after the queue has been drained and then never run.
                synchronized (NearbyBasketConnector.this) {
                    NearbyBasketConnector.this.nearbyInterface = nearbyInterface;
                    NearbyBasketConnector.this.nearbyInterface.setRequestHeaderProvider(requestHeaderProvider);
                    for (Runnable r : runOnServiceConnect) {
                        r.run();
                    }
                    runOnServiceConnect.clear();
                }
            }

            @Override
            public void onDisconnect() {
                nearbyInterface = null;
            }
        });
        // BIND_AUTO_CREATE creates the service if needed. onConnect arrives asynchronously, so
        // calls made right after construction are queued.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public synchronized void startAdvertisingCashbox() {
        if (nearbyInterface != null) {
            startAdvertisingTask.run();
        } else {
            runOnServiceConnect.add(startAdvertisingTask);
        }
    }

    /**
     * Starts the service in addition to binding it, so it stays running after close unbinds.
     * startForegroundService needs API level 26.
     */
    public synchronized void startService () {
        Intent intent = new Intent(context, NearbyService.class);
        context.startForegroundService(intent);
    }

    /**
     * Removes this object from the interface's callbacks before unbinding. Queued tasks that never
     * ran stay in the queue.
     */
    public synchronized void close() {
        if (connection != null) {
            if (nearbyInterface != null) {
                nearbyInterface.removeCallback(this);
            }
            context.unbindService(connection);
        }
    }

    public synchronized void acceptConnection(String endpoint) {
        if (nearbyInterface != null) {
            nearbyInterface.acceptConnection(endpoint);
        } else {
            // The lambda reads the field when it runs, and by then onConnect has already set it.
            runOnServiceConnect.add(() -> nearbyInterface.acceptConnection(endpoint));
        }
    }

    public synchronized void rejectConnection(String endpoint) {
        if (nearbyInterface != null) {
            nearbyInterface.rejectConnection(endpoint);
        } else {
            runOnServiceConnect.add(() -> nearbyInterface.rejectConnection(endpoint));
        }
    }

    /**
     * Static, so it is shared by every connector. Only the delayed stop sets it, and nothing here
     * resets it.
     */
    private static Boolean wasAdvertised = false;

    public synchronized boolean wasAdvertised() {
        return wasAdvertised;
    }

    /**
     * Only requests whose endpoint name is secondscreen are broadcast, carrying the token,
     * endpoint id and name as extras. The decision can then come back through acceptConnection or
     * rejectConnection. Other requests are ignored here.
     */
    @Override
    public synchronized void requestedConnection(String endpoint, String name, String auth, Boolean incoming) {
        if (name.equals("secondscreen")) {
            SentryLogcatAdapter.d(TAG, "Requested Connection From Secondscreen.");
            Intent intent = new Intent(SHOW_NEARBY_CONNECTION_DIALOG);
            intent.putExtra("auth", auth);
            intent.putExtra("endpoint", endpoint);
            intent.putExtra("type", name);
            context.sendBroadcast(intent);
        }
    }

    public synchronized void addEndpointListener(NearbyEndpointCollection.Listener listener) {
        if (nearbyInterface != null) {
            nearbyInterface.addEndpointListener(listener);
        } else {
            runOnServiceConnect.add(() -> nearbyInterface.addEndpointListener(listener));
        }
    }

    public synchronized void removeEndpointListener(NearbyEndpointCollection.Listener listener) {
        if (nearbyInterface != null) {
            nearbyInterface.removeEndpointListener(listener);
        } else {
            runOnServiceConnect.add(() -> nearbyInterface.removeEndpointListener(listener));
        }
    }

    public interface NearbyInterfaceCallback {
        void run(NearbyInterface nearbyInterface);
    }


    /**
     * General form of the queued methods above: the callback runs now with the interface, or later
     * from onConnect.
     */
    public synchronized void runWithInterface(NearbyInterfaceCallback callback) {
        if (nearbyInterface != null) {
            callback.run(nearbyInterface);
        } else {
            runOnServiceConnect.add(() -> callback.run(nearbyInterface));
        }
    }

    public static final String SHOW_NEARBY_CONNECTION_DIALOG = "show_nearby_connection_dialog";
}

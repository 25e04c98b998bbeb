/*
 * Adapts Android's ServiceConnection to a two-method callback. A successful bind delivers the
 * service's NearbyInterface, while a disconnect, a dead binding or a null binding all lead to
 * onDisconnect.
 */
package com.tormetra.android.signage.nearby;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class NearbyServiceConnection implements ServiceConnection {


    private final NearbyServiceConnectionCallback callback;

    NearbyServiceConnection(NearbyServiceConnectionCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast only holds for a binder returned by NearbyService in the same process.
        callback.onConnect(((NearbyService.NearbyBinder) iBinder).getInterface());
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        callback.onDisconnect();
    }

    @Override
    public void onBindingDied(ComponentName name) {
        callback.onDisconnect();
    }

    @Override
    public void onNullBinding(ComponentName componentName) {
        callback.onDisconnect();
    }

    public interface NearbyServiceConnectionCallback
    {
        void onConnect(NearbyInterface nearbyInterface);
        void onDisconnect();
    }

}

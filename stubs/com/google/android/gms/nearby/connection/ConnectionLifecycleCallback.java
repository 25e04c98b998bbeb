// Stand-in for Google Play services Nearby Connections (ConnectionLifecycleCallback).
package com.google.android.gms.nearby.connection;

public abstract class ConnectionLifecycleCallback {
    public abstract void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo);
    public abstract void onConnectionResult(String endpointId, ConnectionResolution resolution);
    public abstract void onDisconnected(String endpointId);
}

/*
 * Adapts Nearby Connections lifecycle events to a NearbyEndpointCallback. An initiated connection
 * becomes requestedConnection with the remote name, token and direction, a connection result
 * becomes an acceptance or a rejection, and a disconnect is forwarded as is.
 */
package com.tormetra.android.signage.nearby;

import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;

public class NearbyConnectionLifecycleCallback extends ConnectionLifecycleCallback {
    private final NearbyEndpointCallback callback;

    public NearbyConnectionLifecycleCallback(NearbyEndpointCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnectionInitiated(String endpoint, ConnectionInfo connectionInfo) {
        callback.requestedConnection(endpoint, connectionInfo.getEndpointName(), connectionInfo.getAuthenticationToken(), connectionInfo.isIncomingConnection());
    }

    /**
     * Every outcome other than STATUS_OK is reported as a rejection with a small JSON reason. For
     * example, an error with the message timeout gives {"reason":"error","error":"timeout"}, and a
     * missing message leaves the error field empty.
     */
    @Override
    public void onConnectionResult(String endpoint, ConnectionResolution connectionResolution) {
        switch (connectionResolution.getStatus().getStatusCode()) {
            case ConnectionsStatusCodes.STATUS_OK:
                callback.acceptedConnection(endpoint);
                break;
            case ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED:
                callback.rejectedConnection(endpoint, "{\"reason\":\"rejected\"}");
                break;
            case ConnectionsStatusCodes.STATUS_ERROR:
                String statusMessage = connectionResolution.getStatus().getStatusMessage();
                if(statusMessage == null) {
                    statusMessage = "";
                }
                callback.rejectedConnection(endpoint, "{\"reason\":\"error\",\"error\":\""+ statusMessage +"\"}");
                break;
            // All remaining status codes are reported as unknown_status rather than ignored.
            default:
                callback.rejectedConnection(endpoint, "{\"reason\":\"unknown_status\"}");
                break;
        }
    }

    @Override
    public void onDisconnected(String endpoint) {
        callback.disconnected(endpoint);
    }
}

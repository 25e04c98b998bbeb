package com.tormetra.android.signage.nearby;

import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;

/**
 * Base class of all callbacks for Nearby Endpoint connections
 */
public abstract class NearbyEndpointCallback extends PayloadCallback {

    /**
     * The connection was accepted
     * @param endpoint the endpoint
     */
    public void acceptedConnection(String endpoint) {}

    /**
     * The connection was rejected
     * @param endpoint the endpoint
     * @param reason the reason for the rejection
     */
    public void rejectedConnection(String endpoint, String reason) {}

    /**
     * An endpoint was discovered
     * @param endpoint the endpoint
     * @param name the name of the endpoint
     */
    public void discoveredEndpoint(String endpoint, String name) {}

    /**
     * The endpoint was lost
     * @param endpoint the endpoint
     */
    public void lostEndpoint(String endpoint) {}

    /**
     * A connection was requested
     * @param endpoint the endpoint
     * @param name the name of the endpoint
     * @param auth the authentication token of the connection
     * @param incoming if the connection was initiated by the remote endpoint
     */
    public void requestedConnection(String endpoint, String name, String auth, Boolean incoming) {}

    /**
     * An endpoint disconnected
     * @param endpoint the endpoint
     */
    public void disconnected(String endpoint) {}

    public void onPayloadReceived(String endpoint, Payload payload) {}

    public void onPayloadTransferUpdate(String endpoint, PayloadTransferUpdate update) {}
}

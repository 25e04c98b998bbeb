/*
 * Fans every endpoint and payload event out to a list of registered callbacks, so one Nearby
 * registration can serve several listeners. Each event method holds the instance lock while it
 * calls the callbacks in the order they were added.
 */
package com.tormetra.android.signage.nearby;

import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;

import java.util.ArrayList;
import java.util.List;

public class NearbyCallbackDispatcher extends NearbyEndpointCallback {

    /**
     * Because this is a list, adding the same callback twice delivers each event to it twice.
     * removeCallback drops one registration at a time.
     */
    private final List<NearbyEndpointCallback> callbacks = new ArrayList<>();

    protected void addCallback(NearbyEndpointCallback callback) {
        this.callbacks.add(callback);
    }

    protected void removeCallback(NearbyEndpointCallback callback) {
        this.callbacks.remove(callback);
    }

    /**
     * A callback that adds or removes callbacks from inside these loops changes the list
     * mid-iteration, and the loop then throws ConcurrentModificationException.
     */
    @Override
    public synchronized void acceptedConnection(String endpoint) {
        for (NearbyEndpointCallback c : callbacks) {
            c.acceptedConnection(endpoint);
        }
    }

    @Override
    public synchronized void rejectedConnection(String endpoint, String status) {
        for (NearbyEndpointCallback c : callbacks) {
            c.rejectedConnection(endpoint, status);
        }
    }

    @Override
    public synchronized void discoveredEndpoint(String endpoint, String name) {
        for (NearbyEndpointCallback c : callbacks) {
            c.discoveredEndpoint(endpoint, name);
        }
    }

    @Override
    public synchronized void lostEndpoint(String endpoint) {
        for (NearbyEndpointCallback c : callbacks) {
            c.lostEndpoint(endpoint);
        }
    }

    @Override
    public synchronized void requestedConnection(String endpoint, String name, String auth, Boolean incoming) {
        for (NearbyEndpointCallback c : callbacks) {
            c.requestedConnection(endpoint, name, auth, incoming);
        }
    }

    @Override
    public synchronized void disconnected(String endpoint) {
        for (NearbyEndpointCallback c : callbacks) {
            c.disconnected(endpoint);
        }
    }

    @Override
    public synchronized void onPayloadReceived(String endpoint, Payload payload) {
        for (NearbyEndpointCallback c : callbacks) {
            c.onPayloadReceived(endpoint, payload);
        }
    }

    @Override
    public synchronized void onPayloadTransferUpdate(String endpoint, PayloadTransferUpdate update) {
        for (NearbyEndpointCallback c : callbacks) {
            c.onPayloadTransferUpdate(endpoint, update);
        }
    }
}

/*
 * Adapts Nearby discovery events to a NearbyEndpointCallback. A found endpoint's id and advertised
 * name go to discoveredEndpoint, and lost ids go to lostEndpoint.
 */
package com.tormetra.android.signage.nearby;

import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;

public class NearbyEndpointDiscoveryCallback extends EndpointDiscoveryCallback {

    private final NearbyEndpointCallback callback;

    public NearbyEndpointDiscoveryCallback(NearbyEndpointCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEndpointFound(String endpoint, DiscoveredEndpointInfo discoveredEndpointInfo) {
        callback.discoveredEndpoint(endpoint, discoveredEndpointInfo.getEndpointName());
    }

    @Override
    public void onEndpointLost(String endpoint) {
        callback.lostEndpoint(endpoint);
    }
}

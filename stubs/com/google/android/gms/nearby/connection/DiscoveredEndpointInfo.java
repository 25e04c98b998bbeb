// Stand-in for Google Play services Nearby Connections (DiscoveredEndpointInfo).
package com.google.android.gms.nearby.connection;

public final class DiscoveredEndpointInfo {

    private final String serviceId, endpointName;

    public DiscoveredEndpointInfo(String serviceId, String endpointName) {
        this.serviceId = serviceId;
        this.endpointName = endpointName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getEndpointName() {
        return endpointName;
    }
}

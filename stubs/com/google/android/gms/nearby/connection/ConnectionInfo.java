// Stand-in for Google Play services Nearby Connections (ConnectionInfo).
package com.google.android.gms.nearby.connection;

public final class ConnectionInfo {

    private final String endpointName, authenticationToken;
    private final boolean incoming;

    public ConnectionInfo(String endpointName, String authenticationToken, boolean incoming) {
        this.endpointName = endpointName;
        this.authenticationToken = authenticationToken;
        this.incoming = incoming;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public boolean isIncomingConnection() {
        return incoming;
    }
}

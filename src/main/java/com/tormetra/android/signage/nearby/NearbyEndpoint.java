package com.tormetra.android.signage.nearby;

public class NearbyEndpoint  {

    //The endpoint id
    private final String id;
    //The type of the endpoint
    private final String type;
    //The authentication token of the endpoint
    private final String auth;

    //The nearby interface used by this endpoint
    private final NearbyInterface nearbyInterface;

    //shows if the endpoint is currently connected
    protected boolean connected;

    NearbyEndpoint(String id, String type, String auth, NearbyInterface nearbyInterface) {
        this.id = id;
        this.type = type;
        this.nearbyInterface = nearbyInterface;
        this.auth = auth;
        this.connected = false;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAuth() {
        return auth;
    }

    public boolean isConnected() {
        return connected;
    }

    public void send(String data) {
        if (connected) {
            nearbyInterface.send(id, data);
        }
    }
}

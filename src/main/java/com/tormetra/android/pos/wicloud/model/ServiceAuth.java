/*
 * Immutable credential bundle for one service: a name, an endpoint string, an AuthType, and an
 * access token and a refresh token. All values are taken as given, without null checks.
 */
package com.tormetra.android.pos.wicloud.model;

public class ServiceAuth {

    private final String name;
    private final String serviceendpoint;
    /**
     * Stored and returned only; nothing in this class reads authType or the tokens.
     */
    private final AuthType authType;
    private final String accessToken;
    private final String refreshToken;

    public ServiceAuth(String name, String serviceendpoint, AuthType authType, String accessToken, String refreshToken) {
        this.name = name;
        this.serviceendpoint = serviceendpoint;
        this.authType = authType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getName() {
        return name;
    }

    public String getServiceendpoint() {
        return serviceendpoint;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

}

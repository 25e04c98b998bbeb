/*
 * Immutable pair of a device id and a request signature, both final and fixed at construction,
 * with no null or format checks.
 */
package com.tormetra.base.pojo.simple;

public class WicloudRequestHeader {

    private final String deviceId;
    private final String requestSig;

    public WicloudRequestHeader(String deviceId, String requestSig) {
        this.deviceId = deviceId;
        this.requestSig = requestSig;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRequestSig() {
        return requestSig;
    }
}

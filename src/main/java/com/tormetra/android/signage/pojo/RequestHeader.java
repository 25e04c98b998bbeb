/*
 * Immutable pair of a device id and a request signature string, fixed at construction and exposed
 * only through two getters.
 */
package com.tormetra.android.signage.pojo;

public class RequestHeader {

    private final String deviceId;
    private final String requestSig;

    public RequestHeader(String deviceId, String requestSig) {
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

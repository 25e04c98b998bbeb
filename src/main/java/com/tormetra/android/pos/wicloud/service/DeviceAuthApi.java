package com.tormetra.android.pos.wicloud.service;

import com.tormetra.android.pos.wicloud.model.Device;

import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse;
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey;

import java9.util.concurrent.CompletableFuture;

/**
 * Device registration and session of this device in the wicloud. Each call returns at once; the
 * result or the failure arrives through the given future.
 */
public interface DeviceAuthApi extends IWicloudModuleApi {
    void getDeviceSessionCustomerId(CompletableFuture<String> callback);

    void getDevice(CompletableFuture<Device> callback);

    void hasDeviceSession(CompletableFuture<Boolean> cf);

    void registerCashdesk(CompletableFuture<RegisterCashdeskResponse> callback, String customerID, String cashdesknumber, String cashdeskserial);

    void registerDevice(CompletableFuture<Boolean> cf, String token, JSONWebKey publicKey, String cashdesknumber);
}

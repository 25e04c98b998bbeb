/*
 * Declares the app's single entry point to the wicloud: device session and registration, fiscal
 * configuration for TSE and SCU, and access to the loyalty card and coupon module APIs. The first
 * nine methods return a future that the caller waits on or chains. The last two return module
 * objects that take futures themselves.
 */
package com.tormetra.android.pos.wicloud.service;

import com.tormetra.android.pos.wicloud.model.Device;
import com.tormetra.android.pos.wicloud.model.SCUConfig;
import com.tormetra.android.pos.wicloud.model.ServiceAuth;
import com.tormetra.android.pos.wicloud.model.TSEConfig;

import de.tormetra.mobile.wicloud.client.v2.models.AddTSEUsingResponse;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalSubmissionClientInput;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalTSSInput;
import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse;
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey;

import java9.util.concurrent.CompletableFuture;

/**
 * The wicloud services the app uses, as futures, over V1 or V2 (WicloudApiServiceFactory).
 */
public interface WicloudApiService {
    CompletableFuture<Device> getDevice();

    CompletableFuture<Boolean> registerDevice(String token, JSONWebKey publicKey, String cashdesknumber);

    /**
     * Completes with whether a session exists, not with the session itself;
     * getDeviceSessionCustomerId gives its customer id.
     */
    CompletableFuture<Boolean> hasDeviceSession();

    CompletableFuture<String> getDeviceSessionCustomerId();

    CompletableFuture<RegisterCashdeskResponse> registerCashdesk(String customerID, String cashdesknumber, String cashdeskserial);

    /**
     * getTSEConfig and getSCUConfig take the same location, wiuuid and cashdesk serial arguments
     * and differ only in the config type returned.
     */
    CompletableFuture<TSEConfig> getTSEConfig(String locationId, String wiuuid, String cashdeskSerialNumber);

    CompletableFuture<SCUConfig> getSCUConfig(String locationId, String wiuuid, String cashdeskSerialNumber);

    CompletableFuture<ServiceAuth> getServiceAuth();

    CompletableFuture<AddTSEUsingResponse> addTSEUsing(ExternalTSSInput externalTSSInput, ExternalSubmissionClientInput externalSubmissionClientInput);

    /**
     * Null on V1, which has no loyalty card service.
     */
    LoyaltyCardApi getLoyaltyCardApi();

    /**
     * Null on V1, which has no coupon service.
     */
    CouponApi getCouponApi();
}

/*
 * Checks and registers this device against wicloud through WicloudClientV2. The session, status
 * and cashdesk calls run their client call as a lambda inside WicloudCalls.run with the given
 * future. registerDevice instead starts the client's callback-based registration on an async task
 * and completes the future from those callbacks. Session errors are thrown as
 * IllegalStateException, while status and cashdesk answers return errors as data.
 */
package com.tormetra.android.pos.wicloud.service.v2.controller;

import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.util.UrlInterceptor;
import com.tormetra.android.pos.wicloud.model.Device;
import com.tormetra.android.pos.wicloud.service.DeviceAuthApi;
import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceStatusResponse;
import de.tormetra.mobile.wicloud.client.v2.models.auth.GetDeviceSessionResponse;
import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse;
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey;

import java.util.Collections;

import java9.util.concurrent.CompletableFuture;

/**
 * Device registration and session over the wicloud V2 client.
 */
public class DeviceAuthApiControllerV2Impl implements DeviceAuthApi {

    private static final String LOGTAG = DeviceAuthApiControllerV2Impl.class.getName();

    private final WicloudClientV2 client;
    private final WicloudKeyHelper wicloudKeyHelper;
    private final UrlInterceptor urlInterceptor;
    private final LicenceRepository licenceRepository;

    public DeviceAuthApiControllerV2Impl(WicloudClientV2 client, WicloudKeyHelper wicloudKeyHelper, UrlInterceptor urlInterceptor, LicenceRepository licenceRepository) {
        this.client = client;
        this.wicloudKeyHelper = wicloudKeyHelper;
        this.urlInterceptor = urlInterceptor;
        this.licenceRepository = licenceRepository;
    }

    @Override
    public void getDeviceSessionCustomerId(CompletableFuture<String> callback) {
        WicloudCalls.run(LOGTAG, callback, () -> {
            GetDeviceSessionResponse response = client.getDeviceSessionJava();
            // A flagged error is thrown with the server's message, so the customer id is read only
            // from a session response without error.
            if (response.getError().getHasError()) {
                throw new IllegalStateException(response.getError().getErrMsg());
            }
            return response.getCustomerId();
        });
    }

    /**
     * Completes with the device of the session, or with a device that carries the server's error
     * (e.g. not registered).
     */
    @Override
    public void getDevice(CompletableFuture<Device> callback) {
        WicloudCalls.run(LOGTAG, callback, () -> {
            DeviceStatusResponse response = client.getDeviceStatusJava();
            if (response.getError().getHasError()) {
                // The error message becomes the only entry of the device's error list, and the
                // lambda returns normally here.
                return new Device(Collections.singletonList(response.getError().getErrMsg()));
            }
            return new Device(response.getId(), response.getCustomerId(), response.getCustomerName(), response.getApp(),
                    response.getAuthorized(), response.getCashdeskNumber());
        });
    }

    @Override
    public void hasDeviceSession(CompletableFuture<Boolean> cf) {
        // Sends the same session request as getDeviceSessionCustomerId and yields true exactly
        // when the response carries no flagged error, so any server-side error reads as false
        // rather than failing.
        WicloudCalls.run(LOGTAG, cf, () -> !client.getDeviceSessionJava().getError().getHasError());
    }

    /**
     * Completes with the server's answer; a refusal is in its wicloudError.
     */
    @Override
    public void registerCashdesk(CompletableFuture<RegisterCashdeskResponse> callback, String customerID, String cashdesknumber, String cashdeskserial) {
        // The client takes the serial before the number, the reverse of this method's parameter
        // order.
        WicloudCalls.run(LOGTAG, callback, () -> client.registerCashdeskJava(customerID, cashdeskserial, cashdesknumber));
    }

    @Override
    public void registerDevice(CompletableFuture<Boolean> cf, String token, JSONWebKey publicKey, String cashdesknumber) {
        // The client reports through callbacks rather than a return value, so cf is completed
        // inside them: with true on success, or exceptionally with the client's error. The Kotlin
        // lambdas must return Unit.INSTANCE.
        CompletableFuture.runAsync(() -> client.registerDeviceJava(token, publicKey, response -> {
            cf.complete(true);
            return kotlin.Unit.INSTANCE;
        }, error -> {
            cf.completeExceptionally(error);
            return kotlin.Unit.INSTANCE;
        }));
    }
}

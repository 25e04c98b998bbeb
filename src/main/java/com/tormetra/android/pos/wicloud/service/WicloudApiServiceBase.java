/*
 * Implements the device and fiscal calls of WicloudApiService by delegation: DeviceAuthApi serves
 * the five device calls and FiscalApi serves the four fiscal ones. Every method creates a new,
 * uncompleted future, hands it to the module API and returns it at once. The module therefore
 * decides when, and on which thread, the future completes, and repeated calls never share a
 * result. getLoyaltyCardApi and getCouponApi are left to subclasses, since this abstract class
 * does not implement them.
 */
package com.tormetra.android.pos.wicloud.service;

import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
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
 * The device and fiscal part of both service versions: each call hands a new future to the
 * module API and returns it.
 */
public abstract class WicloudApiServiceBase implements WicloudApiService {

    protected final DeviceAuthApi deviceAuthApi;
    protected final FiscalApi fiscalApi;
    protected final LicenceRepository licenceRepository;
    protected final WicashPreferencesRepository preferencesRepository;

    /**
     * All four collaborators are fixed at construction and stored as given, with no null check, so
     * a null module API fails only when one of its calls is made.
     */
    protected WicloudApiServiceBase(DeviceAuthApi deviceAuthApi, FiscalApi fiscalApi, LicenceRepository licenceRepository, WicashPreferencesRepository preferencesRepository) {
        this.deviceAuthApi = deviceAuthApi;
        this.fiscalApi = fiscalApi;
        this.licenceRepository = licenceRepository;
        this.preferencesRepository = preferencesRepository;
    }

    @Override
    public CompletableFuture<Device> getDevice() {
        // The future must exist before the module call because the module completes it; if that
        // happens before this method returns, the caller gets a future that is already completed.
        CompletableFuture<Device> cf = new CompletableFuture<>();
        deviceAuthApi.getDevice(cf);
        return cf;
    }

    @Override
    public CompletableFuture<Boolean> registerDevice(String token, JSONWebKey publicKey, String cashdesknumber) {
        CompletableFuture<Boolean> cf = new CompletableFuture<>();
        // Arguments pass through unchanged; the token and public key are not inspected here.
        deviceAuthApi.registerDevice(cf, token, publicKey, cashdesknumber);
        return cf;
    }

    @Override
    public CompletableFuture<Boolean> hasDeviceSession() {
        CompletableFuture<Boolean> cf = new CompletableFuture<>();
        deviceAuthApi.hasDeviceSession(cf);
        return cf;
    }

    @Override
    public CompletableFuture<String> getDeviceSessionCustomerId() {
        CompletableFuture<String> cf = new CompletableFuture<>();
        deviceAuthApi.getDeviceSessionCustomerId(cf);
        return cf;
    }

    @Override
    public CompletableFuture<RegisterCashdeskResponse> registerCashdesk(String customerID, String cashdesknumber, String cashdeskserial) {
        CompletableFuture<RegisterCashdeskResponse> cf = new CompletableFuture<>();
        // The customer id, cashdesk number and serial are forwarded in the same order the
        // interface declares them.
        deviceAuthApi.registerCashdesk(cf, customerID, cashdesknumber, cashdeskserial);
        return cf;
    }

    @Override
    public CompletableFuture<TSEConfig> getTSEConfig(String locationId, String wiuuid, String cashdeskSerialNumber) {
        CompletableFuture<TSEConfig> cf = new CompletableFuture<>();
        // If fiscalApi throws instead of completing cf, the exception leaves this method and no
        // future is returned.
        fiscalApi.getTSEConfig(cf, locationId, wiuuid, cashdeskSerialNumber);
        return cf;
    }

    @Override
    public CompletableFuture<SCUConfig> getSCUConfig(String locationId, String wiuuid, String cashdeskSerialNumber) {
        CompletableFuture<SCUConfig> cf = new CompletableFuture<>();
        fiscalApi.getSCUConfig(cf, locationId, wiuuid, cashdeskSerialNumber);
        return cf;
    }

    @Override
    public CompletableFuture<ServiceAuth> getServiceAuth() {
        CompletableFuture<ServiceAuth> cf = new CompletableFuture<>();
        fiscalApi.getServiceAuth(cf);
        return cf;
    }

    @Override
    public CompletableFuture<AddTSEUsingResponse> addTSEUsing(ExternalTSSInput externalTSSInput, ExternalSubmissionClientInput externalSubmissionClientInput) {
        CompletableFuture<AddTSEUsingResponse> cf = new CompletableFuture<>();
        // Both inputs reach FiscalApi in one call; nothing here combines or checks them.
        fiscalApi.addTSEUsing(cf, externalTSSInput, externalSubmissionClientInput);
        return cf;
    }
}

/*
 * Fetches fiscal signing configuration and service credentials from wicloud through
 * WicloudClientV2 and maps them into the app's TSEConfig, SCUConfig and ServiceAuth. Each method
 * runs its client call as a lambda inside WicloudCalls.run with the given future, and a flagged
 * error is thrown as IllegalStateException. Every ServiceAuth built here carries SERVICE_NAME and
 * bearer auth. getServiceAuth reads the cashdesk serial from the preferences repository rather
 * than taking it as an argument.
 */
package com.tormetra.android.pos.wicloud.service.v2.controller;

import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.wicloud.model.AuthType;
import com.tormetra.android.pos.wicloud.model.FiskalyTSE;
import com.tormetra.android.pos.wicloud.model.SCUConfig;
import com.tormetra.android.pos.wicloud.model.ServiceAuth;
import com.tormetra.android.pos.wicloud.model.TSEConfig;
import com.tormetra.android.pos.wicloud.service.FiscalApi;

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;
import de.tormetra.mobile.wicloud.client.v2.models.AddTSEUsingResponse;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalSubmissionClientInput;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalTSSInput;
import de.tormetra.mobile.wicloud.client.v2.models.ServiceAuthResult;
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.FiskalySCU;
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.SCUResponse;
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.ServiceAuthExternal;
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.TSEResponse;

import java.util.UUID;

import java9.util.concurrent.CompletableFuture;

/**
 * Fiscal configuration (fiskaly TSE for DE, SCU for AT) over the wicloud V2 client. A response with
 * an error fails the future with the server's message.
 */
public class FiscalApiControllerV2Impl implements FiscalApi {

    private static final String LOGTAG = FiscalApiControllerV2Impl.class.getName();
    /**
     * Fixed service name given to every ServiceAuth this class builds, whatever endpoint the
     * server returns.
     */
    private static final String SERVICE_NAME = "FISKALY_SIGN_API";

    private final WicloudClientV2 client;
    private final WicashPreferencesRepository preferencesRepository;

    public FiscalApiControllerV2Impl(WicloudClientV2 client, WicashPreferencesRepository preferencesRepository) {
        this.client = client;
        this.preferencesRepository = preferencesRepository;
    }

    @Override
    public void getTSEConfig(CompletableFuture<TSEConfig> cf, String locationId, String wiuuid, String cashdeskserial) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            // The TSE is requested by cashdesk serial and location; on error, the thrown message
            // names the serial instead of passing on the server's text.
            TSEResponse response = client.getTSEConfigJava(cashdeskserial, locationId, false);
            if (response.getHasError()) {
                throw new IllegalStateException("Keine TSE-Konfiguration für Kasse " + cashdeskserial);
            }
            de.tormetra.mobile.wicloud.client.v2.models.fiscal.FiskalyTSE tse = response.getTseConfig();
            // The FiskalyTSE constructor is positional: manufacturer, certificate, serial number,
            // signature algorithm, timestamp algorithm, public key, TSS id and client id, in that
            // order.
            FiskalyTSE fiskalyTSE = new FiskalyTSE(tse.getManufacturer(), tse.getCertificate(), tse.getSerialNumber(), tse.getSigAlgo(),
                    tse.getSigTimestampAlgo(), tse.getPublicKey(), tse.getTssId(), tse.getClientId());
            return new TSEConfig(fiskalyTSE, toServiceAuth(response.getServiceAuth()));
        });
    }

    @Override
    public void getSCUConfig(CompletableFuture<SCUConfig> cf, String locationId, String wiuuid, String cashdeskserial) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            SCUResponse response = client.getSCUConfigJava(cashdeskserial, locationId, wiuuid, false);
            FiskalySCU scu = response.getScuConfig();
            // A missing cash register is treated like a server error, because its id is needed for
            // the SCUConfig below.
            if (response.getHasError() || scu.getCashRegister() == null) {
                throw new IllegalStateException("Keine SCU-Konfiguration für Kasse " + cashdeskserial);
            }
            ServiceAuthExternal auth = scu.getServiceAuth();
            // An absent outer auth gives a null ServiceAuth; an absent inner token block keeps the
            // endpoint but leaves both tokens null.
            ServiceAuth serviceAuth = auth == null ? null : new ServiceAuth(SERVICE_NAME, auth.getServiceEndpoint(), AuthType.BEARER,
                    auth.getServiceAuth() != null ? auth.getServiceAuth().getAccessToken() : null,
                    auth.getServiceAuth() != null ? auth.getServiceAuth().getRefreshToken() : null);
            // UUID.fromString throws IllegalArgumentException unless the id is in UUID text form,
            // and that also fails the call.
            return new SCUConfig(serviceAuth, UUID.fromString(scu.getCashRegister().getId()));
        });
    }

    @Override
    public void getServiceAuth(CompletableFuture<ServiceAuth> cf) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            // The serial comes from the stored preferences, so it must be saved before this call.
            ServiceAuthResult result = client.getServiceAuthJava(preferencesRepository.getCashdeskSerialnumber());
            if (result.getError().getHasError()) {
                throw new IllegalStateException(result.getError().getErrMsg());
            }
            return toServiceAuth(result.getServiceAuth());
        });
    }

    @Override
    public void addTSEUsing(CompletableFuture<AddTSEUsingResponse> cf, ExternalTSSInput externalTSSInput, ExternalSubmissionClientInput externalSubmissionClientInput) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            AddTSEUsingResponse response = client.addTSEUsingJava(externalTSSInput, externalSubmissionClientInput);
            if (response.getError().getHasError()) {
                throw new IllegalStateException(response.getError().getErrMsg());
            }
            // Returns the client's own response object once its error flag is clear.
            return response;
        });
    }

    /**
     * A null auth maps to null, so a TSEConfig may carry a null ServiceAuth; otherwise the
     * endpoint and both tokens are copied into a bearer ServiceAuth.
     */
    private ServiceAuth toServiceAuth(de.tormetra.mobile.wicloud.client.v2.models.fiscal.ServiceAuth auth) {
        if (auth == null) {
            return null;
        }
        return new ServiceAuth(SERVICE_NAME, auth.getServiceEndpoint(), AuthType.BEARER,
                auth.getServiceAuth().getAccessToken(), auth.getServiceAuth().getRefreshToken());
    }
}

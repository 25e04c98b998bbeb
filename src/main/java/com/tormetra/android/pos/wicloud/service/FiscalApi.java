/*
 * Declares the fiscal calls of the Wicloud module API. Each method returns nothing and instead
 * delivers its result through the CompletableFuture passed as its first argument.
 */
package com.tormetra.android.pos.wicloud.service;

import com.tormetra.android.pos.wicloud.model.SCUConfig;
import com.tormetra.android.pos.wicloud.model.ServiceAuth;
import com.tormetra.android.pos.wicloud.model.TSEConfig;

import de.tormetra.mobile.wicloud.client.v2.models.AddTSEUsingResponse;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalSubmissionClientInput;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalTSSInput;

import java9.util.concurrent.CompletableFuture;

public interface FiscalApi extends IWicloudModuleApi {
    /**
     * getTSEConfig and getSCUConfig take the same licence token, shop and cashdesk identifiers;
     * getServiceAuth needs none of them.
     */
    void getTSEConfig(CompletableFuture<TSEConfig> completableFuture, String licenceToken, String shopUuid, String cashdeskUuid);
    void getSCUConfig(CompletableFuture<SCUConfig> completableFuture, String licenceToken, String shopUuid, String cashdeskUuid);
    void getServiceAuth(CompletableFuture<ServiceAuth> completableFuture);
    void addTSEUsing(CompletableFuture<AddTSEUsingResponse> completableFuture, ExternalTSSInput externalTSSInput, ExternalSubmissionClientInput externalSubmissionClientInput);
}

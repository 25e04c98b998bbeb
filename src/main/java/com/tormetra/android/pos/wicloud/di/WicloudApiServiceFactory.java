package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.wicloud.service.WicloudApiService;
import com.tormetra.android.pos.wicloud.service.v1.WicloudApiServiceV1Impl;
import com.tormetra.android.pos.wicloud.service.v2.WicloudApiServiceV2Impl;

/**
 * Hands out the V2 services when the licence names a V2 service URL, else the V1 services. Asked
 * on every call, so a changed licence applies at once.
 */
public class WicloudApiServiceFactory {

    private final LicenceRepository licenceRepository;
    private final WicloudApiServiceV1Impl wicloudApiServiceV1;
    private final WicloudApiServiceV2Impl wicloudApiServiceV2;

    public WicloudApiServiceFactory(LicenceRepository licenceRepository, WicloudApiServiceV1Impl wicloudApiServiceV1, WicloudApiServiceV2Impl wicloudApiServiceV2) {
        this.licenceRepository = licenceRepository;
        this.wicloudApiServiceV1 = wicloudApiServiceV1;
        this.wicloudApiServiceV2 = wicloudApiServiceV2;
    }

    public WicloudApiService getWicloudApiService() {
        String urlV2 = licenceRepository.getWicloudServiceUrlV2();
        if (urlV2 != null && !urlV2.trim().isEmpty()) {
            return wicloudApiServiceV2;
        }
        return wicloudApiServiceV1;
    }
}

/*
 * Builds the wicloud service for the V1 API by passing the device auth, fiscal, licence and
 * preference dependencies to WicloudApiServiceBase, and answers null for both the loyalty-card and
 * the coupon API, so callers must test for null before using either.
 */
package com.tormetra.android.pos.wicloud.service.v1;

import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.wicloud.service.CouponApi;
import com.tormetra.android.pos.wicloud.service.DeviceAuthApi;
import com.tormetra.android.pos.wicloud.service.FiscalApi;
import com.tormetra.android.pos.wicloud.service.LoyaltyCardApi;
import com.tormetra.android.pos.wicloud.service.WicloudApiServiceBase;

/**
 * The wicloud services over the V1 API (auth and fiscal only).
 */
public class WicloudApiServiceV1Impl extends WicloudApiServiceBase {

    /**
     * Takes no loyalty or coupon controller, so this service holds nothing to return from the two
     * getters below.
     */
    public WicloudApiServiceV1Impl(DeviceAuthApi deviceAuthApi, FiscalApi fiscalApi, LicenceRepository licenceRepository, WicashPreferencesRepository preferencesRepository) {
        super(deviceAuthApi, fiscalApi, licenceRepository, preferencesRepository);
    }

    @Override
    public LoyaltyCardApi getLoyaltyCardApi() {
        return null;
    }

    @Override
    public CouponApi getCouponApi() {
        return null;
    }
}

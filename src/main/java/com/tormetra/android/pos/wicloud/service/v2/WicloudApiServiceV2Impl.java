/*
 * Builds the V2 wicloud service. The injector supplies device auth, fiscal, loyalty-card and
 * coupon controllers; the first two and the repositories go to WicloudApiServiceBase, and the
 * other two are kept here and handed out unchanged by the getters, which return null only if the
 * injector passed null.
 */
package com.tormetra.android.pos.wicloud.service.v2;

import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.wicloud.service.CouponApi;
import com.tormetra.android.pos.wicloud.service.DeviceAuthApi;
import com.tormetra.android.pos.wicloud.service.FiscalApi;
import com.tormetra.android.pos.wicloud.service.LoyaltyCardApi;
import com.tormetra.android.pos.wicloud.service.WicloudApiServiceBase;

import javax.inject.Inject;

/**
 * The wicloud services over the V2 client, with loyalty cards and coupons.
 */
public class WicloudApiServiceV2Impl extends WicloudApiServiceBase {

    /**
     * Set once in the constructor; the same instance is returned on each call, so every caller
     * shares it.
     */
    private final LoyaltyCardApi loyaltyCardApi;
    private final CouponApi couponApi;

    @Inject
    public WicloudApiServiceV2Impl(DeviceAuthApi authApiController, FiscalApi fiscalApiController, LoyaltyCardApi loyaltyCardApiController, CouponApi couponApiController, LicenceRepository licenceRepository, WicashPreferencesRepository preferencesRepository) {
        super(authApiController, fiscalApiController, licenceRepository, preferencesRepository);
        this.loyaltyCardApi = loyaltyCardApiController;
        this.couponApi = couponApiController;
    }

    @Override
    public LoyaltyCardApi getLoyaltyCardApi() {
        return loyaltyCardApi;
    }

    @Override
    public CouponApi getCouponApi() {
        return couponApi;
    }
}

package com.tormetra.android.pos.repository;

import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;
import com.tormetra.android.pos.wicloud.model.coupon.Constants;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.service.CouponApi;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import java9.util.concurrent.CompletableFuture;

/**
 * Coupons of this till's wicloud customer: the templates bought with coins, and coupons bought
 * for a card at this till's location.
 */
@Singleton
public class CouponRepository {

    private final WicloudApiServiceFactory wicloudApiServiceFactory;
    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public CouponRepository(WicloudApiServiceFactory wicloudApiServiceFactory, WicashPreferencesRepository preferencesRepository) {
        this.wicloudApiServiceFactory = wicloudApiServiceFactory;
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * Fails when the wicloud service in use offers no coupons.
     */
    private CouponApi api() {
        CouponApi api = wicloudApiServiceFactory.getWicloudApiService().getCouponApi();
        if (api == null) {
            throw new IllegalStateException("Gutscheine sind mit diesem Wicloud-Dienst nicht verfügbar");
        }
        return api;
    }

    public CompletableFuture<List<CouponTemplate>> couponTemplates() {
        CompletableFuture<List<CouponTemplate>> cf = new CompletableFuture<>();
        try {
            api().getCouponTemplates(cf, preferencesRepository.getCustomerTag());
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }

    /**
     * Buys a coupon of the template for the card (its wicloud id), paid with the card's coins.
     */
    public CompletableFuture<Coupon> createCoupon(CouponTemplate template, String customerCardId) {
        CompletableFuture<Coupon> cf = new CompletableFuture<>();
        try {
            api().createCoupon(cf, preferencesRepository.getCustomerTag(), (int) preferencesRepository.getLocationId(), template,
                    customerCardId, Constants.CURRENCY_COINS_ABBR);
        } catch (RuntimeException e) {
            cf.completeExceptionally(e);
        }
        return cf;
    }
}

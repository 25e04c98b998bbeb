package com.tormetra.android.pos.wicloud.service;

import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.model.coupon.ReserveCouponsResult;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponInput;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponsResult;
import com.tormetra.android.pos.wicloud.model.coupon.UseCouponInput;
import com.tormetra.android.pos.wicloud.model.coupon.UseCouponsResult;

import java.util.List;

import java9.util.concurrent.CompletableFuture;

/**
 * Coupons of the coupon service. Each call returns at once; the result or the failure (a
 * LoyaltyCardException with the server's message) arrives through the given future.
 */
public interface CouponApi extends IWicloudModuleApi {
    /**
     * Templates of coupons that can be bought with coins (valid ones only).
     */
    void getCouponTemplates(CompletableFuture<List<CouponTemplate>> cf, String customerId);

    /**
     * Valid, unused coupons of a customer card.
     */
    void getCouponsByCustomerCard(CompletableFuture<List<Coupon>> cf, String customerCardId);

    /**
     * Creates a coupon from a template, paid in the currency with the given abbreviation (e.g.
     * Constants.CURRENCY_COINS_ABBR for coins).
     */
    void createCoupon(CompletableFuture<Coupon> cf, String customerId, int locationId, CouponTemplate template, String customerCardId, String currencyAbbreviation);

    void reserveCoupons(CompletableFuture<ReserveCouponsResult> cf, List<String> couponIds);

    void useCoupons(CompletableFuture<UseCouponsResult> cf, List<UseCouponInput> inputs);

    void unuseCoupons(CompletableFuture<UnuseCouponsResult> cf, List<UnuseCouponInput> inputs);
}

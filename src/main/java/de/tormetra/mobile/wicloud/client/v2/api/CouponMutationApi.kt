/*
 * Declares the coupon write operations: marking lists of coupons used or unused, reserving coupons
 * by id, and creating a coupon from a template for a customer card, location and payment currency.
 * Each operation comes as a suspend function paired with a non-suspending Java variant that takes
 * the same arguments. The Java names of the use and unuse pair are plural (useCouponsJava,
 * unuseCouponsJava), while their suspend names are singular.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.coupon.CreateCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.ReserveCouponsResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCouponMutationInput
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UseCouponMutationInput
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UseCouponResponse

interface CouponMutationApi {
    suspend fun useCoupon(useCouponInput: List<UseCouponMutationInput>): UseCouponResponse
    fun useCouponsJava(useCouponInput: List<UseCouponMutationInput>): UseCouponResponse
    suspend fun unuseCoupon(unuseCouponInput: List<UnuseCouponMutationInput>): UnuseCouponResponse
    fun unuseCouponsJava(unuseCouponInput: List<UnuseCouponMutationInput>): UnuseCouponResponse
    suspend fun reserveCoupons(couponIds: List<String>): ReserveCouponsResponse
    fun reserveCouponsJava(couponIds: List<String>): ReserveCouponsResponse
    suspend fun createCoupon(locationId: Int, couponTemplateID: String, customerCard: String, paymentCurrencyId: String): CreateCouponResponse
    fun createCouponJava(locationId: Int, couponTemplateID: String, customerCard: String, paymentCurrencyId: String): CreateCouponResponse
}

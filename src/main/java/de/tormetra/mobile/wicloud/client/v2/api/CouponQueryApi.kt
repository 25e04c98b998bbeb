/*
 * Declares coupon lookups: the coupons on a customer card, and the coupon templates and assigned
 * currencies of a customer. Each suspend query has a non-suspending Java counterpart that takes
 * the same arguments and returns the same response type.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponTemplateResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CurrencyResponse

interface CouponQueryApi {
    suspend fun getCouponsByCustomerCard(cardId: String): CouponResponse
    fun getCouponsByCustomerCardJava(cardId: String): CouponResponse
    suspend fun getCouponTemplates(customerId: String): CouponTemplateResponse
    fun getCouponTemplatesJava(customerId: String): CouponTemplateResponse
    suspend fun getAssignedCurrencies(customerID: String): CurrencyResponse
    fun getAssignedCurrenciesJava(customerId: String): CurrencyResponse
}

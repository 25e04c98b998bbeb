/*
 * Pairs a UseCoupon with a required reason string.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class FailedUseCoupon(
    val reason: String,
    val coupon: UseCoupon
)

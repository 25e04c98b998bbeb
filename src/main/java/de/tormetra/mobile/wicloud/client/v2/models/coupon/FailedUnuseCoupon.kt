/*
 * Pairs an UnuseCoupon with a required reason string.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class FailedUnuseCoupon(
    val reason: String,
    val coupon: UnuseCoupon
)

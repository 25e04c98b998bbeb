/*
 * A ReserveCoupon paired with the text reason it failed.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class FailedCoupon(
    val reason: String,
    val coupon: ReserveCoupon
)

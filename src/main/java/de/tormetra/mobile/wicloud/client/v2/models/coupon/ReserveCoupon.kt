/*
 * Identifies a coupon by its id and Int couponNumber.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class ReserveCoupon(
    val id: String,
    val couponNumber: Int
)

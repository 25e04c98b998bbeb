/*
 * Holds one coupon entry as a string id and integer coupon number.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class UseCoupon(
    val id: String,
    val couponNumber: Int
)

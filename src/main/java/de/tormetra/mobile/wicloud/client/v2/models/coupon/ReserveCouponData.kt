/*
 * Both lists are mutable ArrayLists that default to empty.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class ReserveCouponData(
    val succeeded: ArrayList<ReserveCoupon> = arrayListOf(),
    val failed: ArrayList<FailedCoupon> = arrayListOf()
)

/*
 * Holds failed and succeeded lists; each defaults to an empty list.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

import java.util.ArrayList

data class UnuseCouponData(
    val failed: ArrayList<FailedUnuseCoupon> = arrayListOf(),
    val succeeded: ArrayList<UnuseCoupon> = arrayListOf()
)

/*
 * Holds failed and succeeded lists; each defaults to an empty list.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

import java.util.ArrayList

data class UseCouponData(
    val failed: ArrayList<FailedUseCoupon> = arrayListOf(),
    val succeeded: ArrayList<UseCoupon> = arrayListOf()
)

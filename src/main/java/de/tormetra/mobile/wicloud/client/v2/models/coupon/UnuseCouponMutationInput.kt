/*
 * Carries the coupon ID, location ID, nullable salesPersonID and a list of coupon items.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class UnuseCouponMutationInput(
    val couponID: String,
    val locationID: Int,
    val salesPersonID: Int?,
    val usedCouponItems: List<UsedCouponMutationInputItem>
)

/*
 * Created coupon: couponNumber is an Int and value a nullable Double; validTo may be null, while
 * validFrom is a required string.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class CreateCoupon(
    val id: String,
    val label: String,
    val couponNumber: Int,
    val couponType: CouponTypeExternal?,
    val discountType: DiscountTypeExternal?,
    val value: Double?,
    val validFrom: String,
    val validTo: String?,
    val customerCardId: String?,
    val salesUnitExternal: SalesUnitExternal,
    val purposeSalesUnitExternal: List<PurposeSalesUnitExternal>?,
    val redeeming: RedeemingExternal
)

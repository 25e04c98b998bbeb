/*
 * Template with required id, label, salesUnit and redeeming; couponType, discountType and
 * purposeSalesUnits may be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class CouponTemplate(
    val id: String,
    val label: String,
    val couponType: CouponTypeExternal?,
    val discountType: DiscountTypeExternal?,
    val salesUnit: SalesUnitExternal,
    val purposeSalesUnits: List<PurposeSalesUnitExternal>?,
    val redeeming: RedeemingExternal
)

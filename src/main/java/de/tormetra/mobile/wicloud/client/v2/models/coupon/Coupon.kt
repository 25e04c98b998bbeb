/*
 * Client model of one coupon; validFrom and validTo stay strings, and nullable fields such as
 * value and discountType may be absent.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

data class Coupon (
    val id: String,
    val label: String,
    val couponNumber: Int,
    val couponType: CouponTypeExternal?,
    val discountType: DiscountTypeExternal?,
    val value: Double?,
    val validFrom: String,
    val validTo: String?,
    val customerCardID: String?,
    val salesUnit: SalesUnitExternal,
    val purposeSalesUnits: List<PurposeSalesUnitExternal>?,
    val redeeming: RedeemingExternal
)

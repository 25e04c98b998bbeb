/*
 * Three coupon kinds; CouponTemplate and CreateCoupon hold it as nullable.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

enum class CouponTypeExternal {
    SINGLE_PURPOSE,
    MULTI_PURPOSE,
    DISCOUNT
}

/*
 * Three discount kinds, held as nullable in CouponTemplate and CreateCoupon.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

enum class DiscountTypeExternal {
    PERCENTAGE,
    ABSOLUTE,
    PRODUCT
}

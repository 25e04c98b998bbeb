/*
 * Two-valued enum; exhaustive when branches must handle both constants.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon

enum class CouponOrigin {
    COUPON_SERVICE,
    WICASH_MANUAL
}

/*
 * The two sources a Coupon's couponOrigin field can record.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

public enum CouponOrigin {
	COUPON_SERVICE, WICASH_MANUAL
}

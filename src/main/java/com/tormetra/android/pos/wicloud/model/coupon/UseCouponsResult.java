package com.tormetra.android.pos.wicloud.model.coupon;

/**
 * Result of using coupons. Either list may be null when empty.
 */
public class UseCouponsResult extends CouponsResultBase {
	/*
	succeeded: Coupon[0..*]
	failed: FailedCoupon[0..*]
	 */

}

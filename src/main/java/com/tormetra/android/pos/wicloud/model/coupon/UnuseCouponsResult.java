package com.tormetra.android.pos.wicloud.model.coupon;

/**
 * Result of undoing coupon uses. Either list may be null.
 */
public class UnuseCouponsResult extends CouponsResultBase {
	/*
	succeeded: Coupon[0..*]
	failed: FailedCoupon[0..*]
	 */
}

package com.tormetra.android.pos.wicloud.model.coupon;

/**
 * Result of a reservation. Either list may be null when empty.
 */
public class ReserveCouponsResult extends CouponsResultBase {
	/*
		succeeded: Coupon[0..*]
		failed: FailedCoupon[0..*]
	 */
}

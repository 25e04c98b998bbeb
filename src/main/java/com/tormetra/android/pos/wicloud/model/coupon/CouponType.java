package com.tormetra.android.pos.wicloud.model.coupon;

import java.io.Serializable;

/**
 * Kind of coupon a template or coupon is.
 */
public enum CouponType implements Serializable {
	SINGLE_PURPOSE, MULTI_PURPOSE, DISCOUNT
}

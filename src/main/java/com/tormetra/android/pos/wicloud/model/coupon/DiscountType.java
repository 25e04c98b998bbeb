/*
 * Three forms a coupon's discount can take: percentage, absolute amount or product.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

import java.io.Serializable;

public enum DiscountType implements Serializable {
	PERCENTAGE, ABSOLUTE, PRODUCT
}

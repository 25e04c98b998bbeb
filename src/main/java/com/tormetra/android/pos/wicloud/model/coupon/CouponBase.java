/*
 * Empty Serializable parent that gives the coupon model classes one common type.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

import java.io.Serializable;

public abstract class CouponBase implements Serializable {
}

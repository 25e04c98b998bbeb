/*
 * Pairs a Coupon with the reason it failed, as collected in a result's failed list. Both fields
 * are set through setters and may be null.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

public class FailedCoupon extends CouponBase {
    private Coupon coupon;
    private String reason;

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

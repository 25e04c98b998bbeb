/*
 * Shared base for coupon result types, holding the coupons that succeeded and the failed entries
 * with their reasons. Both lists stay null until set or first added to.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

import java.util.ArrayList;
import java.util.List;

public abstract class CouponsResultBase extends CouponBase {
    private List<Coupon> succeeded;
    private List<FailedCoupon> failed;

    public List<Coupon> getSucceeded() {
        return succeeded;
    }

    public void setSucceeded(List<Coupon> succeeded) {
        this.succeeded = succeeded;
    }

    public List<FailedCoupon> getFailed() {
        return failed;
    }

    public void setFailed(List<FailedCoupon> failed) {
        this.failed = failed;
    }

    /**
     * The list is created lazily, so getSucceeded returns null, not an empty list, until a coupon
     * is added. addFailed works the same way. After setSucceeded, adds go into whatever list was
     * passed in.
     */
    public void addSucceeded(Coupon coupon) {
        if (succeeded == null) {
            succeeded = new ArrayList<>();
        }

        succeeded.add(coupon);
    }

    public void addFailed(FailedCoupon failedCoupon) {
        if (failed == null) {
            failed = new ArrayList<>();
        }

        failed.add(failedCoupon);
    }
}

/*
 * Carries one price change event built on IdentityBase rather than SyncBase: the old and new price
 * ids, two long time points for arrival and display, and whether the change was shown.
 */
package com.tormetra.base.pojo.events;

import com.tormetra.android.common.pojo.IdentityBase;

public class ChangePriceEvent extends IdentityBase {

    /**
     * Fields have no access modifier, so classes in this package can read and write them directly
     * without the setters; the two price ids are boxed and can be null.
     */
    Long oldPriceId;
    Long newPriceId;
    /**
     * Both points are primitive longs that stay 0 until set, so a 0 here can mean the event was
     * not yet displayed or has not arrived.
     */
    long pointOfDisplayedToUser;
    long pointOfEventArrived;
    boolean priceChangeShowed;

    public Long getOldPriceId() {
        return oldPriceId;
    }

    public void setOldPriceId(Long oldPriceId) {
        this.oldPriceId = oldPriceId;
    }

    public Long getNewPriceId() {
        return newPriceId;
    }

    public void setNewPriceId(Long newPriceId) {
        this.newPriceId = newPriceId;
    }

    public long getPointOfDisplayedToUser() {
        return pointOfDisplayedToUser;
    }

    public void setPointOfDisplayedToUser(long pointOfDisplayedToUser) {
        this.pointOfDisplayedToUser = pointOfDisplayedToUser;
    }

    public long getPointOfEventArrived() {
        return pointOfEventArrived;
    }

    public void setPointOfEventArrived(long pointOfEventArrived) {
        this.pointOfEventArrived = pointOfEventArrived;
    }

    public boolean isPriceChangeShowed() {
        return priceChangeShowed;
    }

    public void setPriceChangeShowed(boolean priceChangeShowed) {
        this.priceChangeShowed = priceChangeShowed;
    }
}

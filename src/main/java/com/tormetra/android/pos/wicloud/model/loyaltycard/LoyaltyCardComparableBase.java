/*
 * Adds a sort timestamp to loyalty card models so that lists of them can be sorted by time.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

public abstract class LoyaltyCardComparableBase extends LoyaltyCardBase implements Comparable<LoyaltyCardComparableBase> {
    private long sortTimestamp;

    public long getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    /**
     * Orders in ascending order by comparing this object's sortTimestamp with the other object's
     * getSortTimestamp(). Long.compare avoids subtraction overflow; for example, 5 against 9 gives
     * a negative result.
     */
    @Override
    public int compareTo(LoyaltyCardComparableBase otherLoyaltyCardObject) {
        return Long.compare(sortTimestamp, otherLoyaltyCardObject.getSortTimestamp());
    }
}

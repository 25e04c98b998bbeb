/*
 * One line of an offer group: a packing unit id, its quantity and the owning offergroup_id, stored
 * with plain accessors.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Offeritem extends SyncBase {
    private long packingunit_id;
    /**
     * Primitive double, unlike Offergroup's nullable quantity, so an unset value reads 0.0.
     */
    private double quantity;
    private long offergroup_id;

    public long getPackingunit_id() {
        return packingunit_id;
    }

    public void setPackingunit_id(long packingunit_id) {
        this.packingunit_id = packingunit_id;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public long getOffergroup_id() {
        return offergroup_id;
    }

    public void setOffergroup_id(long offergroup_id) {
        this.offergroup_id = offergroup_id;
    }
}

/*
 * One goods line of an Ordering: the ordering id, the packing unit id, a status id and the ordered
 * quantity.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Orderitemgood extends SyncBase {
    private long ordering_id;
    private long packingunit_id;
    private long orderitemstatus_id;
    /**
     * Primitive double, so a line always has a quantity, 0.0 when unset, and nothing here rejects
     * zero or negative amounts.
     */
    private double quantity;

    public long getOrdering_id() {
        return ordering_id;
    }

    public void setOrdering_id(long ordering_id) {
        this.ordering_id = ordering_id;
    }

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

    public long getOrderitemstatus_id() {
        return orderitemstatus_id;
    }

    public void setOrderitemstatus_id(long orderitemstatus_id) {
        this.orderitemstatus_id = orderitemstatus_id;
    }
}

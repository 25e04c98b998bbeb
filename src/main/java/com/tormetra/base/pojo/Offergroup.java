/*
 * Groups Offeritem entries under one offer, with a weight factor and an optional quantity.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.List;

public class Offergroup extends SyncBase {
    private long offer_id;
    /**
     * weightfactor is a primitive double that reads 0.0 until set, whereas quantity below is a
     * boxed Double that can be null.
     */
    private double weightfactor;
    private Double quantity;
    /**
     * Held as the reference passed in, and null until set.
     */
    private List<Offeritem> offeritems;

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public long getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(long offer_id) {
        this.offer_id = offer_id;
    }

    public double getWeightfactor() {
        return weightfactor;
    }

    public void setWeightfactor(double weightfactor) {
        this.weightfactor = weightfactor;
    }

    public List<Offeritem> getOfferitems() {
        return offeritems;
    }

    public void setOfferitems(List<Offeritem> offeritems) {
        this.offeritems = offeritems;
    }
}

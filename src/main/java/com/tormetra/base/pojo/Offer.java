/*
 * Represents an offer with a description, an offer type id, its Offergroup list and a Price, all
 * held through plain accessors.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.List;

public class Offer extends SyncBase {
    private String description;
    private long offertype_id;
    /**
     * The list and the Price are stored and returned as the same references passed in, so callers
     * share them, and both are null until set.
     */
    private List<Offergroup> offergroups;
    private Price price;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getOffertype_id() {
        return offertype_id;
    }

    public void setOffertype_id(long offertype_id) {
        this.offertype_id = offertype_id;
    }

    public List<Offergroup> getOffergroups() {
        return offergroups;
    }

    public void setOffergroups(List<Offergroup> offergroups) {
        this.offergroups = offergroups;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }
}

package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * A discount offered at the cash desk; percentage is null for a discount without a fixed rate.
 */
public class Discount extends SyncBase {

    private long discounttype_id;
    private String description;
    private Double percentage;

    public long getDiscounttype_id() {
        return discounttype_id;
    }

    public void setDiscounttype_id(long discounttype_id) {
        this.discounttype_id = discounttype_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }
}

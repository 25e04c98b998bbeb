/*
 * Stores one rated item of a feedback: the owning feedback id, the topic id, optional product and
 * packing unit ids, and an optional rating value.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * Package-private, so only classes in com.tormetra.base.pojo can refer to it by name.
 */
class Feedbackitem extends SyncBase {

    private long feedback_id;
    private long feedbacktopic_id;
    /**
     * Boxed Long, unlike the two ids above, so product_id and packingunit_id can be null while
     * feedback_id and feedbacktopic_id default to 0.
     */
    private Long product_id;
    private Long packingunit_id;
    /**
     * Boxed Double, so null and 0.0 are distinct and unboxing a null rating throws
     * NullPointerException.
     */
    private Double ratingvalue;

    public long getFeedback_id() {
        return feedback_id;
    }

    public void setFeedback_id(long feedback_id) {
        this.feedback_id = feedback_id;
    }

    public long getFeedbacktopic_id() {
        return feedbacktopic_id;
    }

    public void setFeedbacktopic_id(long feedbacktopic_id) {
        this.feedbacktopic_id = feedbacktopic_id;
    }

    public Long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Long product_id) {
        this.product_id = product_id;
    }

    public Long getPackingunit_id() {
        return packingunit_id;
    }

    public void setPackingunit_id(Long packingunit_id) {
        this.packingunit_id = packingunit_id;
    }

    public Double getRatingvalue() {
        return ratingvalue;
    }

    public void setRatingvalue(Double ratingvalue) {
        this.ratingvalue = ratingvalue;
    }
}

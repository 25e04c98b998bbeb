/*
 * Ties a crop, by crop_id, to a processing, by processing_id, and carries the crop's description,
 * which toString returns.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

/**
 * A crop chosen for a processing.
 */
public class SimpleCrop extends IdentityBase {

    private long crop_id;
    private long processing_id;
    private String description;

    public long getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(long crop_id) {
        this.crop_id = crop_id;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // A null description yields an empty string, so the crop shows as blank text rather than
        // the word null.
        return getDescription() != null ? getDescription() : "";
    }
}

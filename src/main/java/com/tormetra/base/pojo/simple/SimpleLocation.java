/*
 * Data holder for a location. It has a description, its own location id and links to a processing
 * and a location type. toString returns the description alone, so the ids never appear in the
 * text.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimpleLocation extends IdentityBase {

    private String description;
    private long location_id;
    private long processing_id;
    private long locationtype_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public long getLocationtype_id() {
        return locationtype_id;
    }

    public void setLocationtype_id(long locationtype_id) {
        this.locationtype_id = locationtype_id;
    }

    @Override
    public String toString() {
        // A null description gives an empty string, so callers that print or concatenate the
        // result never receive null.
        return getDescription() != null ? getDescription() : "";
    }

}

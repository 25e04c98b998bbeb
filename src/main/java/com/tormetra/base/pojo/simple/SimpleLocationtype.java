/*
 * Data holder for a location type. It has a description, its type id and a processing id, and is
 * laid out like SimpleLocation without the location id.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimpleLocationtype extends IdentityBase {

    private String description;
    private long locationtype_id;
    private long processing_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLocationtype_id() {
        return locationtype_id;
    }

    public void setLocationtype_id(long locationtype_id) {
        this.locationtype_id = locationtype_id;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    @Override
    public String toString() {
        // As in SimpleLocation, a null description gives an empty string, so the returned text is
        // never null and contains no ids.
        return getDescription() != null ? getDescription() : "";
    }

}

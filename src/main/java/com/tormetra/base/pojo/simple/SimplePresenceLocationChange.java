/*
 * Data holder that links a location change id to a tag, a barcode and a pre_timerecordstatus_id
 * value. It has getters and setters only, and the calls may come in any order.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimplePresenceLocationChange extends IdentityBase {

    private long locationchange_id;
    /**
     * tag and barcode are Strings that stay null until their setters are called.
     */
    private String tag;
    private String barcode;
    /**
     * pre_timerecordstatus_id is a primitive long, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private long pre_timerecordstatus_id;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public long getLocationchange_id() {
        return locationchange_id;
    }

    public void setLocationchange_id(long locationchange_id) {
        this.locationchange_id = locationchange_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getPre_timerecordstatus_id() {
        return pre_timerecordstatus_id;
    }

    public void setPre_timerecordstatus_id(long pre_timerecordstatus_id) {
        this.pre_timerecordstatus_id = pre_timerecordstatus_id;
    }

}

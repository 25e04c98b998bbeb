package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * Set of payment types a booth offers (items in Paymenttypeconfigitem).
 */
public class Paymenttypeconfig extends SyncBase {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * A plain sync bean pairing a description with an isocode string. Both are stored as given,
 * unchecked, and are null until set.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * A currency, e.g. Euro with isocode EUR.
 */
public class Currency extends SyncBase {

    private String description;
    private String isocode;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsocode() {
        return isocode;
    }

    public void setIsocode(String isocode) {
        this.isocode = isocode;
    }
}

/*
 * A plain sync bean for a location kind with a description and an inactive flag. The flag defaults
 * to false, so a new instance counts as active until it is set.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * Kind of a location, e.g. field or store.
 */
public class Locationtype extends SyncBase {

    private String description;
    private boolean inactive;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }
}

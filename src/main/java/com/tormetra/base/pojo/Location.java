/*
 * A plain sync bean for one node of the location tree. It is linked to its type by locationtype_id
 * and to its parent by parent_id, and an inactive flag marks it. toString shows only the
 * description.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * A place (booth, field, store) in the location tree; parent_id 0 is a root.
 */
public class Location extends SyncBase {

    private String name;
    private String description;
    private long locationtype_id;
    /**
     * Defaults to 0, the root value, so a location whose parent was never set counts as a root.
     */
    private long parent_id;
    private boolean inactive;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    @Override
    public String toString() {
        // The name is ignored here. A null description gives "" rather than the text "null".
        return description != null ? description : "";
    }
}

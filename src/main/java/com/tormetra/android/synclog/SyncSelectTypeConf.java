/*
 * Per-type record, with identity from IdentityBase, that pairs a type name with that type's last
 * synclog id and a synclogCreated value. Accessors are plain, and unset ids read 0.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.common.pojo.IdentityBase;

public class SyncSelectTypeConf extends IdentityBase {

    private String type;

    /**
     * last synclog id of this type
     */
    private long synclogid;
    private long synclogCreated;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSynclogid() {
        return synclogid;
    }

    public void setSynclogid(long synclogid) {
        this.synclogid = synclogid;
    }

    public long getSynclogCreated() {
        return synclogCreated;
    }

    public void setSynclogCreated(long synclogCreated) {
        this.synclogCreated = synclogCreated;
    }

}

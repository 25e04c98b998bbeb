package com.tormetra.android.synclog;

import com.tormetra.android.common.pojo.IdentityBase;

/**
 * Per-type save state, the twin of SyncSelectTypeConf. synclogid is the highest synclog id of
 * this type the server has accepted (-1 until the first save).
 */
public class SyncSaveTypeConf extends IdentityBase {

    private String type;

    /**
     * last saved synclog id of this type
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

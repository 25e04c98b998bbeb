package com.tormetra.android.synclog;

/**
 * What a select asks for one type: the rows after the given synclog id (-1 = all).
 */
public class SelectCriteria {

    private String type;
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

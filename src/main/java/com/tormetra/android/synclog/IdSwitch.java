package com.tormetra.android.synclog;

import com.tormetra.android.common.pojo.IdentityBase;

/**
 * A row of the given type that moves from oldId to newId (0 until a new id is taken). The row
 * is told apart from a later row with the same id by synclogInserted.
 */
public class IdSwitch extends IdentityBase {

    private String type;
    private long oldId;
    private long newId;
    private long synclogInserted;
    private long created;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public <T> Class<T> getTypeClass() {
        return (Class<T>) SyncUtils.getSyncableClass(type);
    }

    public long getOldId() {
        return oldId;
    }

    public void setOldId(long oldId) {
        this.oldId = oldId;
    }

    public long getNewId() {
        return newId;
    }

    public void setNewId(long newId) {
        this.newId = newId;
    }

    public long getSynclogInserted() {
        return synclogInserted;
    }

    public void setSynclogInserted(long synclogInserted) {
        this.synclogInserted = synclogInserted;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    @Override
    public String toString() {
        return "id = " + getId() + ", type = " + type + ", oldId = " + oldId + ", newId = " + newId
                + ", synclogInserted = " + synclogInserted + ", created = " + created;
    }
}

/*
 * Holds an id paired with a Syncable class and a size index, all set only in a constructor and
 * exposed through getters.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.synclog.poji.Syncable;

public final class SyncableConf {

    private long id;
    private Class<? extends Syncable> syncableClass;
    private int sizeindex;

    public SyncableConf(long id, Class<? extends Syncable> syncableClass, int sizeindex) {
        this.id = id;
        this.syncableClass = syncableClass;
        this.sizeindex = sizeindex;
    }

    public SyncableConf(long id, Class<? extends Syncable> syncableClass) {
        this.id = id;
        this.syncableClass = syncableClass;
        // The two-argument constructor defaults sizeindex to 1.
        this.sizeindex = 1;
    }

    public long getId() {
        return id;
    }

    public Class<? extends Syncable> getSyncableClass() {
        return syncableClass;
    }

    public int getSizeindex() {
        return sizeindex;
    }
}

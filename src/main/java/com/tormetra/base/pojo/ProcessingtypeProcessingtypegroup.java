/*
 * Join record that extends SyncBase and holds one processing type id and one processing type group
 * id through plain accessors. Both are primitive longs and read as 0 until set.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class ProcessingtypeProcessingtypegroup extends SyncBase
{
    private long processingtype_id;
    private long processingtypegroup_id;

    public long getProcessingtype_id() {
        return processingtype_id;
    }

    public void setProcessingtype_id(long processingtype_id) {
        this.processingtype_id = processingtype_id;
    }

    public long getProcessingtypegroup_id() {
        return processingtypegroup_id;
    }

    public void setProcessingtypegroup_id(long processingtypegroup_id) {
        this.processingtypegroup_id = processingtypegroup_id;
    }
}

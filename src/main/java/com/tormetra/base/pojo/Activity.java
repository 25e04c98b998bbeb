/*
 * A plain sync bean for an activity: a name, a description and a processing type id, each returned
 * as last set.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * Work activity, e.g. harvesting; processingtypeDefault_id is the processing type it starts with.
 */
public class Activity extends SyncBase {

    private String name;
    private String description;
    /**
     * This is a primitive that stays 0 until set. The bean does not check that the id names an
     * existing processing type.
     */
    private long processingtypeDefault_id;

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

    public long getProcessingtypeDefault_id() {
        return processingtypeDefault_id;
    }

    public void setProcessingtypeDefault_id(long processingtypeDefault_id) {
        this.processingtypeDefault_id = processingtypeDefault_id;
    }
}

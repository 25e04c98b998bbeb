/*
 * A plain sync bean for one person–jobtype link row that holds just the two ids. Both default to 0
 * until set, and nothing here checks that they exist.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * Links a person to a job type (jobtype 1 is driver).
 */
public class PersonJobtype extends SyncBase {

    private long person_id;
    private long jobtype_id;

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }

    public long getJobtype_id() {
        return jobtype_id;
    }

    public void setJobtype_id(long jobtype_id) {
        this.jobtype_id = jobtype_id;
    }
}

/*
 * Data holder for a presence check. It names a person, a processing and a tag, and carries an
 * allpersons flag and an inactive flag. It has getters and setters only.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimplePresenceCheck extends IdentityBase {

    private long person_id;
    private long processing_id;
    private String tag;
    /**
     * allpersons and person_id are stored independently, and nothing here clears person_id when
     * allpersons is set, so both can hold values at once.
     */
    private boolean allpersons;
    private boolean inactive;

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isAllpersons() {
        return allpersons;
    }

    public void setAllpersons(boolean allpersons) {
        this.allpersons = allpersons;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }
}

/*
 * Stores a feedback topic's description and the id of its option definition, with plain accessors
 * only.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Feedbacktopic extends SyncBase {

    private String description;
    /**
     * Field and accessors are spelled optiondefiniton, so any mapping by name must use that
     * spelling.
     */
    private long optiondefiniton_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getOptiondefiniton_id() {
        return optiondefiniton_id;
    }

    public void setOptiondefiniton_id(long optiondefiniton_id) {
        this.optiondefiniton_id = optiondefiniton_id;
    }

}

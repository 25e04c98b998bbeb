/*
 * Ties a field, by field_id, to a processing, by processing_id, and carries its description;
 * unlike SimpleCrop it keeps the inherited toString.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

/**
 * A field chosen for a processing.
 */
public class SimpleField extends IdentityBase {

    /**
     * Both ids are primitive longs and read 0 until set.
     */
    private long field_id;
    private long processing_id;
    private String description;

    public long getField_id() {
        return field_id;
    }

    public void setField_id(long field_id) {
        this.field_id = field_id;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

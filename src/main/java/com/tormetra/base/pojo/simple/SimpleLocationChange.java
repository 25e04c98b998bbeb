/*
 * Data holder for a location change that comes from a processing. It holds the source processing
 * id, the index of a step within it, a creation time and two clock-in flags. There is no logic
 * beyond getters and setters, and every field starts at 0 or false.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimpleLocationChange extends IdentityBase {

    private long source_processing_id;
    /**
     * source_processingstep_idx is an index read together with source_processing_id rather than an
     * id of its own, and it is stored as a long.
     */
    private long source_processingstep_idx;

    private long creationTime;

    /**
     * immediateclockin and backafterclockin are independent booleans; nothing here stops both from
     * being true at once.
     */
    private boolean immediateclockin;
    private boolean backafterclockin;

    public long getSource_processing_id() {
        return source_processing_id;
    }

    public void setSource_processing_id(long source_processing_id) {
        this.source_processing_id = source_processing_id;
    }

    public long getSource_processingstep_idx() {
        return source_processingstep_idx;
    }

    public void setSource_processingstep_idx(long source_processingstep_idx) {
        this.source_processingstep_idx = source_processingstep_idx;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public boolean isImmediateclockin() {
        return immediateclockin;
    }

    public void setImmediateclockin(boolean immediateclockin) {
        this.immediateclockin = immediateclockin;
    }

    public boolean isBackafterclockin() {
        return backafterclockin;
    }

    public void setBackafterclockin(boolean backafterclockin) {
        this.backafterclockin = backafterclockin;
    }
}

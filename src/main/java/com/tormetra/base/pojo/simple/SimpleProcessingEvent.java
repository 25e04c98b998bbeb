/*
 * Data holder for one event of a processing: a processing id, an event time and an event type as
 * longs, and an active flag. The setters store values exactly as given.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimpleProcessingEvent extends IdentityBase {

    private long processing_id;
    private long eventtime;
    /**
     * eventtype is a plain long; no constants or checks in this class restrict its range.
     */
    private long eventtype;
    private boolean active;

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getEventtime() {
        return eventtime;
    }

    public void setEventtime(long eventtime) {
        this.eventtime = eventtime;
    }

    public long getEventtype() {
        return eventtype;
    }

    public void setEventtype(long eventtype) {
        this.eventtype = eventtype;
    }
}

/*
 * A time record kept as a synced entity: start, end and the ids of the person, cost center,
 * processing, processing type, end processing, location and phase. All fields are primitive longs,
 * so unset values read as 0 and never as null. toString renders the record, including the
 * inherited id, as JSON-shaped text.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class TimerecordMobile extends SyncBase {

    /**
     * Start and end are raw longs; this class does not check that end follows start, or convert
     * either value.
     */
    private long start;
    private long end;
    private long person_id;
    private long costcenter_id;
    private long processing_id;
    private long processingtype_id;
    /**
     * Kept apart from processing_id; the two are set and read independently.
     */
    private long endprocessing_id;
    private long location_id;
    private long timerecordphase_id;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }

    public long getCostcenter_id() {
        return costcenter_id;
    }

    public void setCostcenter_id(long costcenter_id) {
        this.costcenter_id = costcenter_id;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public long getProcessingtype_id() {
        return processingtype_id;
    }

    public void setProcessingtype_id(long processingtype_id) {
        this.processingtype_id = processingtype_id;
    }

    public long getEndprocessing_id() {
        return endprocessing_id;
    }

    public void setEndprocessing_id(long endprocessing_id) {
        this.endprocessing_id = endprocessing_id;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public long getTimerecordphase_id() {
        return timerecordphase_id;
    }

    public void setTimerecordphase_id(long timerecordphase_id) {
        this.timerecordphase_id = timerecordphase_id;
    }

    @Override
    public String toString() {
        // Built by plain concatenation with no escaping, which works because every value is a
        // number. For example, id 5, start 100 and all other fields 0 give
        // {"id":5,"start":100,"end":0,...,"timerecord phase_id":0}. Unset fields appear as 0, not
        // null.
        return "{" +
                "\"id\":" + getId() + "," +
                "\"start\":" + getStart() + "," +
                "\"end\":" + getEnd() + "," +
                "\"person_id\":" + getPerson_id() + "," +
                "\"costcenter_id\":" + getCostcenter_id() + "," +
                "\"processing_id\":" + getProcessing_id() + "," +
                "\"processingtype_id\":" + getProcessingtype_id() + "," +
                "\"endprocessing_id\":" + getEndprocessing_id() + "," +
                "\"location_id\":" + getLocation_id() + "," +
                "\"timerecordphase_id\":" + getTimerecordphase_id() +
                "}";
    }
}

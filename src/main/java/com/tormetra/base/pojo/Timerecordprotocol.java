/*
 * A protocol entry for a time record: the id of the record it refers to, its cost center, start,
 * end and posted values, and the ids of person, processing, record type, processing type, phase
 * and the status types at start and end. It also holds links to a previous and a following time
 * record, and a protocol event type id. Every field is a primitive long with a plain getter and
 * setter, so a field never set reads as 0 and cannot be told apart from an explicit 0. The rest of
 * its behavior comes from SyncProtocolBase.
 */
package com.tormetra.base.pojo;

public class Timerecordprotocol extends SyncProtocolBase {

    /**
     * Id of the time record this entry refers to, held separately from any id the base class
     * carries.
     */
    private long timerecord_id;
    private long costcenter_id;
    private long start;
    private long end;
    /**
     * A raw long like start and end; the class gives it no unit or format.
     */
    private long posted;
    private long processing_id;
    private long person_id;
    private long timerecordtype_id;
    private long processingtype_id;
    /**
     * Start and end status types are separate fields, so a record can carry a different status at
     * each end.
     */
    private long start_timerecordstatustype_id;
    private long end_timerecordstatustype_id;
    /**
     * Post and pre links default to 0 when a record has no neighbor, since the fields cannot hold
     * null.
     */
    private long post_timerecord_id;
    private long pre_timerecord_id;
    /**
     * Event type of this entry, set by the caller; nothing here derives it from the other fields.
     */
    private long protocoleventtype_id;
    private long timerecordphase_id;

    public long getTimerecord_id() {
        return timerecord_id;
    }

    public void setTimerecord_id(long timerecord_id) {
        this.timerecord_id = timerecord_id;
    }

    public long getCostcenter_id() {
        return costcenter_id;
    }

    public void setCostcenter_id(long costcenter_id) {
        this.costcenter_id = costcenter_id;
    }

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

    public long getPosted() {
        return posted;
    }

    public void setPosted(long posted) {
        this.posted = posted;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }

    public long getTimerecordtype_id() {
        return timerecordtype_id;
    }

    public void setTimerecordtype_id(long timerecordtype_id) {
        this.timerecordtype_id = timerecordtype_id;
    }

    public long getProcessingtype_id() {
        return processingtype_id;
    }

    public void setProcessingtype_id(long processingtype_id) {
        this.processingtype_id = processingtype_id;
    }

    public long getStart_timerecordstatustype_id() {
        return start_timerecordstatustype_id;
    }

    public void setStart_timerecordstatustype_id(long start_timerecordstatustype_id) {
        this.start_timerecordstatustype_id = start_timerecordstatustype_id;
    }

    public long getEnd_timerecordstatustype_id() {
        return end_timerecordstatustype_id;
    }

    public void setEnd_timerecordstatustype_id(long end_timerecordstatustype_id) {
        this.end_timerecordstatustype_id = end_timerecordstatustype_id;
    }

    public long getPost_timerecord_id() {
        return post_timerecord_id;
    }

    public void setPost_timerecord_id(long post_timerecord_id) {
        this.post_timerecord_id = post_timerecord_id;
    }

    public long getPre_timerecord_id() {
        return pre_timerecord_id;
    }

    public void setPre_timerecord_id(long pre_timerecord_id) {
        this.pre_timerecord_id = pre_timerecord_id;
    }

    public long getProtocoleventtype_id() {
        return protocoleventtype_id;
    }

    public void setProtocoleventtype_id(long protocoleventtype_id) {
        this.protocoleventtype_id = protocoleventtype_id;
    }

    public long getTimerecordphase_id() {
        return timerecordphase_id;
    }

    public void setTimerecordphase_id(long timerecordphase_id) {
        this.timerecordphase_id = timerecordphase_id;
    }
}

/*
 * Data holder for one processing protocol entry, extending SyncProtocolBase rather than SyncBase.
 * It holds ids for the processing, its creator, a parent entry, the location, the device, the
 * start and end location tags, the end type and the protocol event type, plus a start and an end.
 * Every member is a plain getter or setter over a primitive long, so no field can be null and each
 * reads 0 until set.
 */
package com.tormetra.base.pojo;

public class Processingprotocol extends SyncProtocolBase
{
    private long processing_id;
    private long creator_person_id;
    /**
     * parent_id is a primitive, so an entry with no parent can only carry 0 here, never null.
     */
    private long parent_id;
    /**
     * start and end are stored as given; nothing here checks that end is not before start.
     */
    private long start;
    private long end;
    private long location_id;
    private long device_id;
    /**
     * The start and end location tag ids are separate fields with separate setters, so setting one
     * never changes the other.
     */
    private long start_locationtag_id;
    private long end_locationtag_id;
    private long processingendtype_id;
    /**
     * protocoleventtype_id and processingendtype_id are likewise independent, and both read 0
     * until set.
     */
    private long protocoleventtype_id;

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public long getCreator_person_id() {
        return creator_person_id;
    }

    public void setCreator_person_id(long creator_person_id) {
        this.creator_person_id = creator_person_id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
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

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public long getStart_locationtag_id() {
        return start_locationtag_id;
    }

    public void setStart_locationtag_id(long start_locationtag_id) {
        this.start_locationtag_id = start_locationtag_id;
    }

    public long getEnd_locationtag_id() {
        return end_locationtag_id;
    }

    public void setEnd_locationtag_id(long end_locationtag_id) {
        this.end_locationtag_id = end_locationtag_id;
    }

    public long getProcessingendtype_id() {
        return processingendtype_id;
    }

    public void setProcessingendtype_id(long processingendtype_id) {
        this.processingendtype_id = processingendtype_id;
    }

    public long getProtocoleventtype_id() {
        return protocoleventtype_id;
    }

    public void setProtocoleventtype_id(long protocoleventtype_id) {
        this.protocoleventtype_id = protocoleventtype_id;
    }
}

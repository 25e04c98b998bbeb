/*
 * Holds one processing record as a plain SyncBase data object: start and end times, start and end
 * location tag ids, the ids of the creating person, location, processing type, end type and
 * activity, and an optional picking id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Processing extends SyncBase {

    /**
     * Every field except picking_id is a primitive, so an unset value reads as 0 and cannot be
     * told apart from a stored 0. picking_id is a Long and stays null until it is set.
     */
    private long start;
    /**
     * start and end are set independently, and nothing in this class checks that end follows start
     * or that end is set at all.
     */
    private long end;
    private long creator_person_id;
    private long start_locationtag_id;
    private long end_locationtag_id;
    private long location_id;
    private long processingendtype_id;
    private long processingtype_id;
    private long activity_id;
    private Long picking_id;

    public Processing() {
        // Only runs the SyncBase constructor, so every field keeps its Java default until a setter
        // runs.
        super();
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

    public long getCreator_person_id() {
        return creator_person_id;
    }

    public void setCreator_person_id(long creator_person_id) {
        this.creator_person_id = creator_person_id;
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

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public long getProcessingendtype_id() {
        return processingendtype_id;
    }

    public void setProcessingendtype_id(long processingendtype_id) {
        this.processingendtype_id = processingendtype_id;
    }

    public long getProcessingtype_id() {
        return processingtype_id;
    }

    public void setProcessingtype_id(long processingtype_id) {
        this.processingtype_id = processingtype_id;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public Long getPicking_id() {
        return picking_id;
    }

    public void setPicking_id(Long picking_id) {
        this.picking_id = picking_id;
    }

}

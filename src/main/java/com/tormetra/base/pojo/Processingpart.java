/*
 * Plain record of one part of a processing run that extends SyncBase. It holds the owning
 * processing id, a start and end, a machine flag, an index range, and work group and location ids,
 * all exposed through getters and setters. Every field is a primitive, so unset values read as 0
 * or false. Nothing ties start to end or indexfrom to indexto.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Processingpart extends SyncBase
{
    private long processing_id;
    private long start;
    private long end;
    private boolean withmachine;
    /**
     * indexfrom and indexto are stored independently; nothing here enforces indexfrom <= indexto.
     */
    private long indexfrom;
    private long indexto;
    private long workgroup_id;
    private long location_id;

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

    public boolean isWithmachine() {
        return withmachine;
    }

    public void setWithmachine(boolean withmachine) {
        this.withmachine = withmachine;
    }

    public long getIndexfrom() {
        return indexfrom;
    }

    public void setIndexfrom(long indexfrom) {
        this.indexfrom = indexfrom;
    }

    public long getIndexto() {
        return indexto;
    }

    public void setIndexto(long indexto) {
        this.indexto = indexto;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public long getWorkgroup_id() {
        return workgroup_id;
    }

    public void setWorkgroup_id(long workgroup_id) {
        this.workgroup_id = workgroup_id;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }
}

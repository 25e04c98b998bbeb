/*
 * Data holder for a part of a processing. It holds start and end values, an index range from
 * indexfrom to indexto, a withmachine flag, and ids for processing, workgroup and location. There
 * are getters and setters only, with no checks between fields.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimpleProcessingpart extends IdentityBase {

    /**
     * As in SimpleProcessing, start and end default to 0 and are set independently, so end stays 0
     * until setEnd is called.
     */
    private long start;
    private long end;
    private boolean withmachine;
    /**
     * indexfrom and indexto are int while the ids and times are long, so the indexes reach at most
     * 2,147,483,647. No check keeps indexfrom at or below indexto, and this class does not fix
     * whether the range includes indexto.
     */
    private int indexfrom;
    private int indexto;

    private long processing_id;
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

    public int getIndexfrom() {
        return indexfrom;
    }

    public void setIndexfrom(int indexfrom) {
        this.indexfrom = indexfrom;
    }

    public int getIndexto() {
        return indexto;
    }

    public void setIndexto(int indexto) {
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

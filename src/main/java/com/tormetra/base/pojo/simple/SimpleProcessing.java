/*
 * Mutable data holder for one processing. It holds a type string, start and end values, aborted
 * and synced flags, a pickingstate value, and ids for processing type, creator, workgroup,
 * activity, start and end location tags and end type. It also carries two child lists,
 * ProcessingtypeActivation and TimerecordRaw entries, which are both null until set. The
 * three-argument constructor fills only start, processingtype_id and creator_person_id.
 * addTimerecordRaw creates its list on first use, while the activation list can only be replaced
 * as a whole.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

import java.util.ArrayList;
import java.util.List;

public class SimpleProcessing extends IdentityBase {

    private String type;

    /**
     * start and end are longs defaulting to 0, so an end that is still 0 cannot, in this class
     * alone, be told apart from one explicitly set to 0. No check keeps end at or after start.
     */
    private long start;

    private long end;

    private boolean aborted;

    private long processingtype_id;

    private long creator_person_id;

    private long workgroup_id;

    private boolean synced;

    private long activity_id;

    private long end_locationtag_id;

    private long start_locationtag_id;

    private long processingendtype_id;

    private long pickingstate;

    /**
     * ptas and timerecordRaws are not initialised, so their getters return null on a fresh object,
     * and callers have to check before iterating.
     */
    private List<ProcessingtypeActivation> ptas;

    private List<TimerecordRaw> timerecordRaws;

    public SimpleProcessing() {
    }

    public SimpleProcessing(long start, long processingtype_id, long creator_person_id) {
        this.start = start;
        this.processingtype_id = processingtype_id;
        this.creator_person_id = creator_person_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public boolean isAborted() {
        return aborted;
    }

    public void setAborted(boolean aborted) {
        this.aborted = aborted;
    }

    /**
     * setEnd is the setter for end even though it sits after the aborted accessors; aborted and
     * end are set independently of each other.
     */
    public void setEnd(long end) {
        this.end = end;
    }

    public long getProcessingtype_id() {
        return processingtype_id;
    }

    public void setProcessingtype_id(long processingtype_id) {
        this.processingtype_id = processingtype_id;
    }

    public long getCreator_person_id() {
        return creator_person_id;
    }

    public void setCreator_person_id(long creator_person_id) {
        this.creator_person_id = creator_person_id;
    }

    public long getWorkgroup_id() {
        return workgroup_id;
    }

    public void setWorkgroup_id(long workgroup_id) {
        this.workgroup_id = workgroup_id;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public long getEnd_locationtag_id() {
        return end_locationtag_id;
    }

    public void setEnd_locationtag_id(long end_locationtag_id) {
        this.end_locationtag_id = end_locationtag_id;
    }

    public long getStart_locationtag_id() {
        return start_locationtag_id;
    }

    public void setStart_locationtag_id(long start_locationtag_id) {
        this.start_locationtag_id = start_locationtag_id;
    }

    public long getProcessingendtype_id() {
        return processingendtype_id;
    }

    public void setProcessingendtype_id(long processingendtype_id) {
        this.processingendtype_id = processingendtype_id;
    }

    public long getPickingstate() {
        return pickingstate;
    }

    public void setPickingstate(long pickingstate) {
        this.pickingstate = pickingstate;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * object.
     */
    public void setProcessingtypeActivations(List<ProcessingtypeActivation> ptas) {
        this.ptas = ptas;
    }

    public List<ProcessingtypeActivation> getProcessingtypeActivations() {
        return this.ptas;
    }

    public void setTimerecordRaws(List<TimerecordRaw> timerecordRaws) {
        this.timerecordRaws = timerecordRaws;
    }

    public List<TimerecordRaw> getTimerecordRaws() {
        return this.timerecordRaws;
    }

    /**
     * Creates the list lazily so the first add works on a fresh object; two calls on a new
     * instance leave a list of size 2. If a list was earlier passed to setTimerecordRaws, raw is
     * appended to that same list. An unmodifiable list there makes add throw
     * UnsupportedOperationException. A null raw is added as an element, since ArrayList permits
     * null.
     */
    public void addTimerecordRaw(TimerecordRaw raw) {
        if (timerecordRaws == null) {
            timerecordRaws = new ArrayList<>();
        }
        timerecordRaws.add(raw);
    }

}

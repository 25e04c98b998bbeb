/*
 * Holds the fields shared by the workflow records and exposes them through IWorkflowlog: workflow,
 * location, device and person ids, start and end times, transfer count and a counting protocol
 * flag. Start and end times are stored as strings, and the FromLong setters and AsLong getters
 * convert them through DatetimeUtils using the one pattern yyyy-MM-dd HH:mm:ss.
 */
package com.tormetra.base.pojo.simple.workflow;

import com.tormetra.android.common.pojo.IdentityBase;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.base.poji.IWorkflowlog;

import java.text.ParseException;

/**
 * Basistyp für die Workflow-DTOs, wird in DailyClosing, ShiftChange, ShiftChangeV2 erweitert
 */
public abstract class WorkflowlogBase extends IdentityBase implements IWorkflowlog {
    protected long workflowId;
    protected long locationId;
    protected long deviceId;
    /**
     * The pattern has no field for fractions of a second, so a time stored through
     * setStarttimeFromLong or setEndtimeFromLong keeps whole seconds only.
     */
    protected String starttime;
    protected String endtime;
    protected Long personId;
    protected Integer transfercount;
    protected boolean hasCashdeskcountingprotocol;

    public void setStarttimeFromLong(long starttime) {
        this.starttime = DatetimeUtils.format(starttime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A ParseException is logged and 0 is returned, so callers cannot tell an unparsable starttime
     * from a time of 0.
     */
    public long getStarttimeAsLong() {
        long returnValue = 0;
        try {
            returnValue = DatetimeUtils.getTimestampFromString(this.starttime, "yyyy-MM-dd HH:mm:ss", null);
        } catch (ParseException e) {
            WiLog.e(e);
        }
        return returnValue;
    }

    public void setEndtimeFromLong(long endtime) {
        this.endtime = DatetimeUtils.format(endtime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Same rule as getStarttimeAsLong: a ParseException from the end time is logged and 0 is
     * returned.
     */
    public long getEndtimeAsLong() {
        long returnValue = 0;
        try {
            returnValue = DatetimeUtils.getTimestampFromString(this.endtime, "yyyy-MM-dd HH:mm:ss", null);
        } catch (ParseException e) {
            WiLog.e(e);
        }
        return returnValue;
    }

    @Override
    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    @Override
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * This getter and hasCashdeskcountingprotocol return the same field; the second is the one
     * declared by IWorkflowlog.
     */
    public boolean isHasCashdeskcountingprotocol() {
        return hasCashdeskcountingprotocol;
    }

    public void setHasCashdeskcountingprotocol(boolean hasCashdeskcountingprotocol) {
        this.hasCashdeskcountingprotocol = hasCashdeskcountingprotocol;
    }

    @Override
    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    @Override
    public long getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(long workflowId) {
        this.workflowId = workflowId;
    }

    @Override
    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long location_id) {
        this.locationId = location_id;
    }

    @Override
    public Integer getTransfercount() {
        return transfercount;
    }

    public void setTransfercount(Integer transfercount) {
        this.transfercount = transfercount;
    }

    @Override
    public boolean hasCashdeskcountingprotocol() {
        return hasCashdeskcountingprotocol;
    }

    /**
     * deviceId is a primitive long, so the boxed value returned here is never null and reads 0
     * when unset.
     */
    @Override
    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}

package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Workflowlog;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Workflow logs of the cash desk (shift change, daily closing): one per run of a workflow at a
 * location, from its start to its end. Times are kept as "yyyy-MM-dd HH:mm:ss" in the device time.
 */
@Singleton
public class WorkflowRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = WorkflowRepository.class.getName();

    public static final long WORKFLOW_DAILY_CLOSING = 1L;
    public static final long WORKFLOW_SHIFT_CHANGE = 2L;
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Inject
    public WorkflowRepository(@ApplicationContext Context context) {
        super(context);
    }

    public Workflowlog startWorkflowlog(long workflowId, long locationId, Long personId, Long deviceId) {
        Workflowlog workflowlog = new Workflowlog();
        workflowlog.setWorkflow_id(workflowId);
        workflowlog.setLocation_id(locationId);
        workflowlog.setPerson_id(personId);
        workflowlog.setDevice_id(deviceId);
        workflowlog.setStarttime(format(DatetimeUtils.currentTimeMillisUTC()));
        SyncUtils.save(getSqlHelper(), workflowlog, true);
        WiLog.i(LOGTAG, "startWorkflowlog: workflow " + workflowId + " -> " + workflowlog.getId());
        return workflowlog;
    }

    public void endWorkflowlog(Workflowlog workflowlog, boolean withCountingProtocol) {
        workflowlog.setEndtime(format(DatetimeUtils.currentTimeMillisUTC()));
        workflowlog.setCashdeskcountingprotocol(withCountingProtocol);
        SyncUtils.save(getSqlHelper(), workflowlog, true);
        WiLog.i(LOGTAG, "endWorkflowlog: " + workflowlog.getId());
    }

    public Workflowlog getById(long workflowlogId) {
        return getSqlHelper().select(Workflowlog.class, workflowlogId);
    }

    /**
     * The latest run of the workflow at the location started at or after since, ended or not
     * as asked; null if there is none.
     */
    public Workflowlog getWorkflowlogSince(long workflowId, long locationId, long since, boolean ended) {
        List<Workflowlog> workflowlogs = getSqlHelper().select(Workflowlog.class,
                "workflow_id = ? AND location_id = ? AND starttime >= ? AND endtime IS " + (ended ? "NOT NULL" : "NULL"),
                new String[]{String.valueOf(workflowId), String.valueOf(locationId), format(since)}, "starttime DESC, id DESC", 1);
        return workflowlogs == null || workflowlogs.isEmpty() ? null : workflowlogs.get(0);
    }

    public static String format(long timeMillisUTC) {
        return DatetimeUtils.format(timeMillisUTC, TIME_PATTERN);
    }
}

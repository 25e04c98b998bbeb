package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Workflowlog;
import com.tormetra.base.pojo.simple.workflow.ShiftChange;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Shift changes at this till: a workflow run at its location from the handover of the person
 * ending the shift to its end.
 */
@Singleton
public class ShiftChangeRepository extends DatabaseRepositoryBase {

    private final WorkflowRepository workflowRepository;
    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public ShiftChangeRepository(@ApplicationContext Context context, WorkflowRepository workflowRepository,
                                 WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.workflowRepository = workflowRepository;
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * Starts the shift change of the person ending the shift; no step is done yet.
     */
    public ShiftChange startShiftChange(long endShiftPersonId) {
        Workflowlog workflowlog = workflowRepository.startWorkflowlog(WorkflowRepository.WORKFLOW_SHIFT_CHANGE,
                preferencesRepository.getLocationId(), endShiftPersonId, preferencesRepository.getCashdeskId());
        ShiftChange shiftChange = new ShiftChange();
        shiftChange.setId(workflowlog.getId());
        shiftChange.setWorkflowId(workflowlog.getWorkflow_id());
        shiftChange.setLocationId(workflowlog.getLocation_id());
        shiftChange.setDeviceId(preferencesRepository.getCashdeskId());
        shiftChange.setPersonId(endShiftPersonId);
        shiftChange.setEndShiftPersonId(endShiftPersonId);
        shiftChange.setStarttime(workflowlog.getStarttime());
        shiftChange.setCreated_at(shiftChange.getStarttimeAsLong());
        return shiftChange;
    }

    /**
     * Ends the shift change's workflow run.
     */
    public void finishShiftChange(ShiftChange shiftChange) {
        Workflowlog workflowlog = workflowRepository.getById(shiftChange.getId());
        workflowRepository.endWorkflowlog(workflowlog, shiftChange.isHasCashdeskcountingprotocol());
        shiftChange.setEndtime(workflowlog.getEndtime());
    }
}

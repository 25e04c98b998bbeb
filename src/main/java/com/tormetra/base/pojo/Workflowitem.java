/*
 * Holds one synced workflow item that places a workflow step id inside a workflow id, with
 * inactive and mandatory flags, an optional sequence and an optional setting group id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Workflowitem extends SyncBase {
	
	private long workflow_id;
	private long workflowstep_id;
	/**
	 * Boxed so it can be null; code that sorts items by sequence must decide where items without
	 * one go, since unboxing a null Long throws.
	 */
	private Long sequence;
	private boolean inactive;
	private boolean mandatory;
	/**
	 * Null when the item is tied to no setting group, unlike workflow_id and workflowstep_id,
	 * which default to 0.
	 */
	private Long settinggroup_id;
	
	public long getWorkflow_id() {
		return workflow_id;
	}
	public void setWorkflow_id(long workflow_id) {
		this.workflow_id = workflow_id;
	}
	public long getWorkflowstep_id() {
		return workflowstep_id;
	}
	public void setWorkflowstep_id(long workflowstep_id) {
		this.workflowstep_id = workflowstep_id;
	}
	public Long getSequence() {
		return sequence;
	}
	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public boolean isInactive() {
		return inactive;
	}
	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}
	public boolean isMandatory() {
		return mandatory;
	}
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public Long getSettinggroup_id() {
		return settinggroup_id;
	}

	public void setSettinggroup_id(Long settinggroup_id) {
		this.settinggroup_id = settinggroup_id;
	}
}

/*
 * Holds one synced note on a workflow log, with the log, namespace and person ids, an optional
 * workflow step id, the creation time as a String and the note text.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Workflowlognote extends SyncBase{
	private long workflowlog_id;
	private long namespace_id;
	/**
	 * Boxed so a note can belong to the log as a whole with null here, while the other ids are
	 * primitive longs that read as 0 when unset.
	 */
	private Long workflowstep_id;
	private long person_id;
	/**
	 * Stored as a String, so any parsing or ordering by time is left to the code that reads it.
	 */
	private String createdAt;
	private String note;
	
	public long getWorkflowlog_id() {
		return workflowlog_id;
	}
	public void setWorkflowlog_id(long workflowlog_id) {
		this.workflowlog_id = workflowlog_id;
	}
	public long getNamespace_id() {
		return namespace_id;
	}
	public void setNamespace_id(long namespace_id) {
		this.namespace_id = namespace_id;
	}
	public long getPerson_id() {
		return person_id;
	}
	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public Long getWorkflowstep_id() {
		return workflowstep_id;
	}
	public void setWorkflowstep_id(Long workflowstep_id) {
		this.workflowstep_id = workflowstep_id;
	}
}

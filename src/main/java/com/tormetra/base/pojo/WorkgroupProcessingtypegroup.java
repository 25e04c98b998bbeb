/*
 * Links one processing type group id to one workgroup id as a synced record; both ids are
 * primitive longs that read as 0 when unset.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class WorkgroupProcessingtypegroup extends SyncBase{
	private long workgroup_id;
	private long processingtypegroup_id;
	
	
	public long getWorkgroup_id() {
		return workgroup_id;
	}
	
	public void setWorkgroup_id(long workgroup_id) {
		this.workgroup_id = workgroup_id;
	}
	public long getProcessingtypegroup_id() {
		return processingtypegroup_id;
	}
	public void setProcessingtypegroup_id(long processingtypegroup_id) {
		this.processingtypegroup_id = processingtypegroup_id;
	}
	

}

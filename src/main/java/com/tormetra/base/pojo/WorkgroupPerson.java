/*
 * Links one person id to one workgroup id as a synced record, with a flag marking whether that
 * person leads the workgroup.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class WorkgroupPerson extends SyncBase{
	private long workgroup_id;
	private long person_id;
	private boolean leader;
	
	public boolean isLeader() {
		return leader;
	}
	public void setLeader(boolean leader) {
		this.leader = leader;
	}
	public long getWorkgroup_id() {
		return workgroup_id;
	}
	
	public void setWorkgroup_id(long workgroup_id) {
		this.workgroup_id = workgroup_id;
	}
	public long getPerson_id() {
		return person_id;
	}
	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}
	

}

/*
 * Links one field id to one workgroup id as a synced record, with a flag marking whether it is the
 * main field of that workgroup.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class WorkgroupField extends SyncBase{
	private long workgroup_id;
	private long field_id;
	private boolean mainfield;
	
	public boolean isMainfield() {
		return mainfield;
	}
	public void setMainfield(boolean mainfield) {
		this.mainfield = mainfield;
	}
	public long getWorkgroup_id() {
		return workgroup_id;
	}
	
	public void setWorkgroup_id(long workgroup_id) {
		this.workgroup_id = workgroup_id;
	}
	public long getField_id() {
		return field_id;
	}
	public void setField_id(long field_id) {
		this.field_id = field_id;
	}
	

}

/*
 * Pairs an activity id with a processing type id on a SyncBase subclass through plain getters and
 * setters; both ids are primitive longs, which read 0 until set.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class ActivityProcessingtype extends SyncBase {

	private long activity_id;
	private long processingtype_id;
	
	public long getActivity_id() {
		return activity_id;
	}
	public void setActivity_id(long activity_id) {
		this.activity_id = activity_id;
	}
	public long getProcessingtype_id() {
		return processingtype_id;
	}
	public void setProcessingtype_id(long processingtype_id) {
		this.processingtype_id = processingtype_id;
	}
	
}

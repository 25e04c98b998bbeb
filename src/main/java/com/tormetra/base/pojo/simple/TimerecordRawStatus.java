/*
 * IdentityBase bean of long ids plus one flag: operationtime, timerecordraw_id, start and end
 * status type ids, pre and post time record ids, a protocol event type id and booked.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class TimerecordRawStatus extends IdentityBase {

	/**
	 * operationtime is a raw long with no unit or range check.
	 */
	private long operationtime;
	private long timerecordraw_id;
	private long start_timerecordstatustype_id;
	private long end_timerecordstatustype_id;
	/**
	 * pre_ and post_timerecordraw_id are only numbers; this class never resolves them, and an
	 * unset one reads 0.
	 */
	private long pre_timerecordraw_id;
	private long post_timerecordraw_id;
	private long protocoleventtype_id;
	/**
	 * booked is false by default, so a new instance reads as unbooked until setBooked(true) is
	 * called.
	 */
	private boolean booked;
	
	public long getStart_timerecordstatustype_id() {
		return start_timerecordstatustype_id;
	}

	public void setStart_timerecordstatustype_id(
			long start_timerecordstatustype_id) {
		this.start_timerecordstatustype_id = start_timerecordstatustype_id;
	}

	public long getEnd_timerecordstatustype_id() {
		return end_timerecordstatustype_id;
	}

	public void setEnd_timerecordstatustype_id(long end_timerecordstatustype_id) {
		this.end_timerecordstatustype_id = end_timerecordstatustype_id;
	}

	public long getPost_timerecordraw_id() {
		return post_timerecordraw_id;
	}

	public void setPost_timerecordraw_id(long post_timerecordraw_id) {
		this.post_timerecordraw_id = post_timerecordraw_id;
	}

	public long getPre_timerecordraw_id() {
		return pre_timerecordraw_id;
	}

	public void setPre_timerecordraw_id(long pre_timerecordraw_id) {
		this.pre_timerecordraw_id = pre_timerecordraw_id;
	}

	public long getProtocoleventtype_id() {
		return protocoleventtype_id;
	}

	public void setProtocoleventtype_id(long protocoleventtype_id) {
		this.protocoleventtype_id = protocoleventtype_id;
	}

	public long getTimerecordraw_id() {
		return timerecordraw_id;
	}

	public void setTimerecordraw_id(long timerecordraw_id) {
		this.timerecordraw_id = timerecordraw_id;
	}

	public long getOperationtime() {
		return operationtime;
	}

	public void setOperationtime(long operationtime) {
		this.operationtime = operationtime;
	}

	public boolean isBooked() {
		return booked;
	}

	public void setBooked(boolean booked) {
		this.booked = booked;
	}
	
}

/*
 * A stop within a tour: its tour id, type, shift, sequence, state, time, scheduled time, location
 * and a list of transfers. Apart from tour_id, the ids and counters are boxed Long and read as
 * null when unset. The stop has only accessors; ordering by sequence is left to callers.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.Date;
import java.util.List;

public class Tourstop extends SyncBase{

	private Long tourstoptype_id;
	
	/**
	 * The only primitive id here, so a stop always carries a tour id, which reads as 0 when unset.
	 */
	private long tour_id;
	private Long shift;
	private Long sequence;
	private Long state;
	private Date time;
	private Long location_id;
	/**
	 * Kept as a Long, unlike time, which is a Date; the two are set independently.
	 */
	private Long scheduledtime;

	/**
	 * Still stored and exposed by its accessors despite the deprecation, so existing data keeps
	 * the value.
	 */
	@Deprecated
	private Long booth_id;
	
	private boolean ok;

	/**
	 * Stored and returned as the same list reference, null until set; changes through either
	 * reference affect this stop.
	 */
	private List<Transfer> transfers;
	
	public long getTour_id() {
		return tour_id;
	}

	public void setTour_id(long tour_id) {
		this.tour_id = tour_id;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
	
	public Long getTourstoptype_id() {
		return tourstoptype_id;
	}

	public void setTourstoptype_id(Long tourstoptype_id) {
		this.tourstoptype_id = tourstoptype_id;
	}
		
	public void setLocation_id(Long location_id) {
		this.location_id = location_id;
	}
	
	public Long getLocation_id() {
		return location_id;
	}

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	public Long getShift() {
		return shift;
	}

	public void setShift(Long shift) {
		this.shift = shift;
	}

	public Long getBooth_id() {
		return booth_id;
	}

	public void setBooth_id(Long booth_id) {
		this.booth_id = booth_id;
	}

	public List<Transfer> getTransfers() {
		return transfers;
	}

	public void setTransfers(List<Transfer> transfers) {
		this.transfers = transfers;
	}

	public Long getScheduledtime() {
		return scheduledtime;
	}

	public void setScheduledtime(Long scheduledtime) {
		this.scheduledtime = scheduledtime;
	}

}

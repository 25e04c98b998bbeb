/*
 * Mutable IdentityBase bean for one raw time record. It holds a person with start and end values,
 * tag and barcode strings, booking and finish flags, and ids for cost center, processing,
 * processing type, activations, mobile record and location. There are two constructors: one empty
 * and one setting person and start. toString renders most fields as key:value text.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

/*
 * Rohdaten der Zeiterfassung
 */
public class TimerecordRaw extends IdentityBase {

	private String tag;
	private String barcode;
	private long person_id;
	/**
	 * start and end are raw longs with no ordering check; end reads 0 until setEnd runs.
	 */
	private long start;
	private long end;
	private boolean finished;
	/**
	 * startbooked and endbooked are separate flags, so start and end can be marked booked
	 * independently. finished is a third flag that is not derived from either.
	 */
	private boolean startbooked;
	private boolean endbooked;
	private long costcenter_id;
	private long processingtypeactivation_id;
	/**
	 * Kept apart from processingtypeactivation_id, so the start and end sides can hold different
	 * activation ids.
	 */
	private long endprocessingtypeactivation_id;
	private long processing_id;
	private long processingtype_id;
	private long timerecordmobile_id;
	private boolean remoterecord;
	private long location_id;
	
	/**
	 * Leaves every field at its Java default: 0, false or null.
	 */
	public TimerecordRaw() {
		
	}
	
	/**
	 * Sets only person_id and start; end, all flags and every other id keep their defaults.
	 */
	public TimerecordRaw(long person_id, long start) {
		this.person_id = person_id;
		this.start = start;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public long getPerson_id() {
		return person_id;
	}

	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isStartbooked() {
		return startbooked;
	}

	public void setStartbooked(boolean startbooked) {
		this.startbooked = startbooked;
	}

	public boolean isEndbooked() {
		return endbooked;
	}

	public void setEndbooked(boolean endbooked) {
		this.endbooked = endbooked;
	}

	public long getCostcenter_id() {
		return costcenter_id;
	}

	public void setCostcenter_id(long costcenter_id) {
		this.costcenter_id = costcenter_id;
	}

	public long getProcessingtypeactivation_id() {
		return processingtypeactivation_id;
	}

	public void setProcessingtypeactivation_id(long processingtypeactivation_id) {
		this.processingtypeactivation_id = processingtypeactivation_id;
	}

	public long getEndprocessingtypeactivation_id() {
		return endprocessingtypeactivation_id;
	}

	public void setEndprocessingtypeactivation_id(
			long endprocessingtypeactivation_id) {
		this.endprocessingtypeactivation_id = endprocessingtypeactivation_id;
	}

	public long getProcessing_id() {
		return processing_id;
	}

	public void setProcessing_id(long processing_id) {
		this.processing_id = processing_id;
	}

	public long getProcessingtype_id() {
		return processingtype_id;
	}

	public void setProcessingtype_id(long processingtype_id) {
		this.processingtype_id = processingtype_id;
	}

	public long getTimerecordmobile_id() {
		return timerecordmobile_id;
	}

	public void setTimerecordmobile_id(long timerecordmobile_id) {
		this.timerecordmobile_id = timerecordmobile_id;
	}

	public boolean isRemoterecord() {
		return remoterecord;
	}

	public void setRemoterecord(boolean remoterecord) {
		this.remoterecord = remoterecord;
	}

	public long getLocation_id() {
		return location_id;
	}

	public void setLocation_id(long location_id) {
		this.location_id = location_id;
	}

	/**
	 * Built by string concatenation, with id taken from IdentityBase through getId. A null tag or
	 * barcode prints as the word null, and no whitespace separates the pairs.
	 */
	@Override
	public String toString() {
		return "{" +
				"\"id\":" + getId() + 
				",\"tag\":" + getTag() + 
				",\"barcode\":" + getBarcode() + 
				",\"person_id\":" + getPerson_id() + 
				",\"start\":" + getStart() + 
				",\"end\":" + getEnd() + 
				",\"finished\":" + isFinished() + 
				",\"startbooked\":" + isStartbooked() + 
				",\"endbooked\":" + isEndbooked() +				
				",\"processingtypeactivation_id\":" + getProcessingtypeactivation_id() +
				",\"endprocessingtypeactivation_id\":" + getEndprocessingtypeactivation_id() +
				",\"processing_id\":" + getProcessing_id() + 
				",\"processingtype_id\":" + getProcessingtype_id() + 
				",\"timerecordmobile_id\":" + getTimerecordmobile_id() + 
				",\"remoterecord\":" + isRemoterecord() +
				",\"location_id\":" + getLocation_id() +
			"}";
	}
}

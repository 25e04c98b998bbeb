/*
 * Mutable record of one bag scan: bag number, scan time and optional person, location and status
 * ids, added to what SyncBase supplies. No logic beyond getters and setters.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Safebagprotocol extends SyncBase {

	private String bagnumber;
	/**
	 * A String, unlike the long scantime in Stockuse, so its format is whatever callers store.
	 */
	private String scantime;
	private Long person_id;
	private Long location_id;
	/**
	 * Same Long type as Safebagprotocolstatus.id, whose values are not ordinals: CREATED has id 4.
	 */
	private Long safebagprotocolstatus_id;

	public String getBagnumber() {
		return bagnumber;
	}

	public void setBagnumber(String bagnumber) {
		this.bagnumber = bagnumber;
	}

	public String getScantime() {
		return scantime;
	}

	public void setScantime(String scantime) {
		this.scantime = scantime;
	}

	public Long getPerson_id() {
		return person_id;
	}

	public void setPerson_id(Long person_id) {
		this.person_id = person_id;
	}

	public Long getLocation_id() {
		return location_id;
	}

	public void setLocation_id(Long location_id) {
		this.location_id = location_id;
	}

	public Long getSafebagprotocolstatus_id() {
		return safebagprotocolstatus_id;
	}

	public void setSafebagprotocolstatus_id(Long safebagprotocolstatus_id) {
		this.safebagprotocolstatus_id = safebagprotocolstatus_id;
	}
}

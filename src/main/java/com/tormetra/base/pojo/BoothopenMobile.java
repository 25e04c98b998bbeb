/*
 * Describes one opening entry of a booth: booth and shift ids, a day of week, an open flag,
 * nullable start and end times and a fromdate. Booth.getOpeningTimesAsString reads only isIsopen,
 * getOpenfrom and getOpentill from each entry, so the other fields do not affect that text.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class BoothopenMobile extends SyncBase {

	private Long booth_id; 
	private Long shift_id;
	private Integer dayofweek;
	private boolean isopen;
	private Long openfrom;
	private Long opentill;
	private Long fromdate;

	/**
	 * The no-argument constructor leaves every wrapper field null and isopen false; the second
	 * constructor sets all seven fields in one call, in the same order as they are declared.
	 */
	public BoothopenMobile() {}
	
	public BoothopenMobile(Long booth_id, Long shift_id, Integer dayofweek,
			boolean isopen, Long openfrom, Long opentill, Long fromdate) {
		super();
		this.booth_id = booth_id;
		this.shift_id = shift_id;
		this.dayofweek = dayofweek;
		this.isopen = isopen;
		this.openfrom = openfrom;
		this.opentill = opentill;
		this.fromdate = fromdate;
	}

	public Long getBooth_id() {
		return booth_id;
	}

	public void setBooth_id(Long booth_id) {
		this.booth_id = booth_id;
	}

	public Long getShift_id() {
		return shift_id;
	}

	public void setShift_id(Long shift_id) {
		this.shift_id = shift_id;
	}

	public Integer getDayofweek() {
		return dayofweek;
	}

	public void setDayofweek(Integer dayofweek) {
		this.dayofweek = dayofweek;
	}

	public boolean isIsopen() {
		return isopen;
	}

	public void setIsopen(boolean isopen) {
		this.isopen = isopen;
	}

	public Long getOpenfrom() {
		return openfrom;
	}

	public void setOpenfrom(Long openfrom) {
		this.openfrom = openfrom;
	}

	public Long getOpentill() {
		return opentill;
	}

	public void setOpentill(Long opentill) {
		this.opentill = opentill;
	}

	public Long getFromdate() {
		return fromdate;
	}

	public void setFromdate(Long fromdate) {
		this.fromdate = fromdate;
	}

}

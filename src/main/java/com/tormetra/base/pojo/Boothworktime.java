/*
 * Carries per-booth work time settings: a booth id, a day of week, start and end buffer values and
 * two text fields, firstdayofweek and replaced. All are exposed through plain getters and setters
 * with no checks. Every field is a wrapper or a String, so any of them can be null; dayofweek is a
 * Long here, whereas BoothopenMobile stores it as an Integer.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Boothworktime extends SyncBase {

	private Long booth_id;
	private String firstdayofweek;
	private Long dayofweek;
	private Long bufferstart;
	private Long bufferend;
	private String replaced;

	public Long getBooth_id() {
		return booth_id;
	}

	public void setBooth_id(Long booth_id) {
		this.booth_id = booth_id;
	}

	public String getFirstdayofweek() {
		return firstdayofweek;
	}

	public void setFirstdayofweek(String firstdayofweek) {
		this.firstdayofweek = firstdayofweek;
	}

	public Long getDayofweek() {
		return dayofweek;
	}

	public void setDayofweek(Long dayofweek) {
		this.dayofweek = dayofweek;
	}

	public Long getBufferstart() {
		return bufferstart;
	}

	public void setBufferstart(Long bufferstart) {
		this.bufferstart = bufferstart;
	}

	public Long getBufferend() {
		return bufferend;
	}

	public void setBufferend(Long bufferend) {
		this.bufferend = bufferend;
	}

	public String getReplaced() {
		return replaced;
	}

	public void setReplaced(String replaced) {
		this.replaced = replaced;
	}

}

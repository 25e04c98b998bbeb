/*
 * Holds a pick time record for a crop id as a plain SyncBase data object: start, end and validity
 * as long values, each paired with a separate text field, plus a description.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Picktime extends SyncBase {

	/**
	 * The long times and their text versions are set independently, and no setter derives one from
	 * the other, so callers must keep each pair consistent themselves.
	 */
	private long starttime;
	private long endtime;
	private String starttimetext;
	private String endtimetext;
	private long crop_id;
	private String description;
	/**
	 * Primitive, so an unset validity reads as 0 rather than null, and it cannot be told apart
	 * from a stored 0.
	 */
	private long validtill;
	private String validtilltext;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public long getStarttime() {
		return starttime;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public String getStarttimetext() {
		return starttimetext;
	}

	public void setStarttimetext(String starttimetext) {
		this.starttimetext = starttimetext;
	}

	public String getEndtimetext() {
		return endtimetext;
	}

	public void setEndtimetext(String endtimetext) {
		this.endtimetext = endtimetext;
	}

	public long getCrop_id() {
		return crop_id;
	}

	public void setCrop_id(long crop_id) {
		this.crop_id = crop_id;
	}

	public long getValidtill() {
		return validtill;
	}

	public void setValidtill(long validtill) {
		this.validtill = validtill;
	}

	public String getValidtilltext() {
		return validtilltext;
	}

	public void setValidtilltext(String validtilltext) {
		this.validtilltext = validtilltext;
	}

}

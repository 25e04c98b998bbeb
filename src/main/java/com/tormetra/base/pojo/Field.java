/*
 * Stores a field's description, its location id and an area held as a long, and renders itself as
 * text through CodecUtils.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.common.util.CodecUtils;
import com.tormetra.android.synclog.pojo.SyncBase;

public class Field extends SyncBase {
	
	private String description;
	private long location_id;
	private long area;
	

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getArea() {
		return area;
	}

	public void setArea(long area) {
		this.area = area;
	}

	public long getLocation_id() {
		return location_id;
	}

	public void setLocation_id(long location_id) {
		this.location_id = location_id;
	}
	
	/**
	 * Returns the description passed through CodecUtils.encodingHack, so anything relying on
	 * toString, such as string concatenation, gets that result rather than the value of
	 * getDescription().
	 */
	public String toString(){
		return CodecUtils.encodingHack(getDescription());
	}


}

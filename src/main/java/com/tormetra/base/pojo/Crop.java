/*
 * Plain synced record that holds a description together with a stocktype id and a location id,
 * each read and written through a matching getter and setter with no checks.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Crop extends SyncBase {

	private String description;

	private long stocktype_id;

	private long location_id;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getStocktype_id() {
		return stocktype_id;
	}

	public void setStocktype_id(long stocktype_id) {
		this.stocktype_id = stocktype_id;
	}

	public long getLocation_id() {
		return location_id;
	}

	public void setLocation_id(long location_id) {
		this.location_id = location_id;
	}
}

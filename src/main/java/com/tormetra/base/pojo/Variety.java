/*
 * Holds one synced variety record: a description plus crop and stocktype ids, both primitive longs
 * that read as 0 until set.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Variety extends SyncBase{

	private String description;
	private long crop_id;
	private long stocktype_id;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public long getCrop_id() {
		return crop_id;
	}
	public void setCrop_id(long crop_id) {
		this.crop_id = crop_id;
	}
	public long getStocktype_id() {
		return stocktype_id;
	}
	public void setStocktype_id(long stocktype_id) {
		this.stocktype_id = stocktype_id;
	}
}

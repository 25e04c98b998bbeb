/*
 * Links one stocktype id to one variety id as its own synced record; both ids are primitive longs,
 * so an unset side reads as 0.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class VarietyStocktype extends SyncBase {
	
	private long stocktype_id;
	private long variety_id;
	
	public long getStocktype_id() {
		return stocktype_id;
	}
	public void setStocktype_id(long stocktype_id) {
		this.stocktype_id = stocktype_id;
	}
	public long getVariety_id() {
		return variety_id;
	}
	public void setVariety_id(long variety_id) {
		this.variety_id = variety_id;
	}
}

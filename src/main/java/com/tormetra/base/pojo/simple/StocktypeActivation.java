/*
 * Bean holding a processing id, a stock type id, a long activefrom value and a weighing flag, with
 * plain getters and setters.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class StocktypeActivation extends IdentityBase {

	private long processing_id;
	private long stocktype_id;
	/**
	 * activefrom is a raw long with no unit or range check, and it reads 0 until set.
	 */
	private long activefrom;
	private boolean weighing;
	
	public long getProcessing_id() {
		return processing_id;
	}
	public void setProcessing_id(long processing_id) {
		this.processing_id = processing_id;
	}
	public long getStocktype_id() {
		return stocktype_id;
	}
	public void setStocktype_id(long stocktype_id) {
		this.stocktype_id = stocktype_id;
	}
	public long getActivefrom() {
		return activefrom;
	}
	public void setActivefrom(long activefrom) {
		this.activefrom = activefrom;
	}
	public boolean isWeighing() {
		return weighing;
	}
	public void setWeighing(boolean weighing) {
		this.weighing = weighing;
	}
	
	
}

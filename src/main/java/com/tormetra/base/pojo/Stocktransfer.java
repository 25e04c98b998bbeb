/*
 * Mutable record of a stock transfer: an amount, a collect time, and the stock type, processing
 * and person ids it belongs to.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Stocktransfer extends SyncBase {
	
	/**
	 * The only nullable field here: collecttime is null until set, while the primitive ids and
	 * amount default to 0.
	 */
	private Long collecttime;
	private double amount;
	private long stocktype_id;
	private long processing_id;
	private long person_id;
	
	public double getAmount() {
		return amount;
	}
	
	public void setAmount(double amount) {
		this.amount = amount;
	}
	
	public Long getCollecttime() {
		return collecttime;
	}
	
	public void setCollecttime(Long collecttime) {
		this.collecttime = collecttime;
	}
	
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

	public long getPerson_id() {
		return person_id;
	}

	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}

}

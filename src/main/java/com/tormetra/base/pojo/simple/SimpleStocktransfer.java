/*
 * Mutable IdentityBase bean for one stock transfer record. It holds a double amount, an optional
 * collect time, person, processing and stock type ids, a copy of the stock type description and
 * two status flags.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimpleStocktransfer extends IdentityBase {

	/**
	 * Unlike the long amount of SimpleProtocolEntry, this amount is a double, so fractional
	 * quantities are kept.
	 */
	private double amount;
	/**
	 * Boxed Long, so null can stand for a missing collect time; callers that unbox it must check
	 * for null first.
	 */
	private Long collecttime;
	private long person_id;
	private long processing_id;
	private long stocktype_id;
	private String stocktype_description;
	/**
	 * finished and booked are independent flags, both false by default; no setter here touches the
	 * other.
	 */
	private boolean finished;
	private boolean booked;
	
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
	public long getPerson_id() {
		return person_id;
	}
	public void setPerson_id(long person_id) {
		this.person_id = person_id;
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
	public String getStocktype_description() {
		return stocktype_description;
	}
	public void setStocktype_description(String stocktype_description) {
		this.stocktype_description = stocktype_description;
	}
	public boolean isFinished() {
		return finished;
	}
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	public boolean isBooked() {
		return booked;
	}
	public void setBooked(boolean booked) {
		this.booked = booked;
	}
}

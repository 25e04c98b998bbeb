/*
 * Mutable bean that extends ProtocolEntry with flat id, quantity, weight and rating columns. Each
 * is a primitive with a plain getter and setter, with no validation and no derived values.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.ProtocolEntry;

public class SimpleProtocolEntry extends ProtocolEntry {

	/**
	 * Each *_id field is a bare long, not a reference to a loaded object. It reads 0 until its
	 * setter runs, so an unset id cannot be told apart from a stored 0.
	 */
	private long processing_id;
	private long processingtype_id;
	/**
	 * amount and cnt are separate whole-number longs, and neither setter changes the other.
	 */
	private long amount;
	private long cnt;
	/**
	 * weight and weighingtara are doubles stored side by side; this class computes no net value
	 * from them.
	 */
	private double weight;
	private double weighingtara;
	private long rating;
	private long ratingreason_id;
	private long person_id;
	private long employeenumber;
	private long location_id;
	private long stocktype_id;
	
	public long getProcessing_id() {
		return processing_id;
	}
	public void setProcessing_id(long processing_id) {
		this.processing_id = processing_id;
	}
	public long getProcessingtype_id() {
		return processingtype_id;
	}
	public void setProcessingtype_id(long processingtype_id) {
		this.processingtype_id = processingtype_id;
	}
	public long getAmount() {
		return amount;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public long getCnt() {
		return cnt;
	}
	public void setCnt(long cnt) {
		this.cnt = cnt;
	}
	public double getWeight() {
		return weight;
	}
	public void setWeight(double weight) {
		this.weight = weight;
	}
	public double getWeighingtara() {
		return weighingtara;
	}
	public void setWeighingtara(double weighingtara) {
		this.weighingtara = weighingtara;
	}
	public long getRating() {
		return rating;
	}
	public void setRating(long rating) {
		this.rating = rating;
	}
	public long getRatingreason_id() {
		return ratingreason_id;
	}
	public void setRatingreason_id(long ratingreason_id) {
		this.ratingreason_id = ratingreason_id;
	}
	public long getPerson_id() {
		return person_id;
	}
	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}
	public long getEmployeenumber() {
		return employeenumber;
	}
	public void setEmployeenumber(long employeenumber) {
		this.employeenumber = employeenumber;
	}
	public long getLocation_id() {
		return location_id;
	}
	public void setLocation_id(long location_id) {
		this.location_id = location_id;
	}
	public long getStocktype_id() {
		return stocktype_id;
	}
	public void setStocktype_id(long stocktype_id) {
		this.stocktype_id = stocktype_id;
	}
	
}

/*
 * Mutable record of one stock use: amount, tara and unit, the stock and product ids, a rating with
 * reason, scan barcode, tag and time, a use type, a parent id and the person. Every numeric field
 * is primitive, so none is ever null and unset ones read 0.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Stockuse extends SyncBase{
	
	private double amount;
	private double tara;
	private long unit_id;
	private long stock_id;
	private long product_id;
	/**
	 * A plain long, not an enum; its range is not limited here.
	 */
	private long rating;
	private long ratingreason_id;
	/**
	 * Free text with no format check.
	 */
	private String scanbarcode;
	private String scantag;
	private long stockusetype_id;
	/**
	 * Primitive, so a use without a parent cannot hold null and reads 0, which looks the same as a
	 * real id 0.
	 */
	private long parent_id;
	private long person_id;
	/**
	 * Stored as a long, whereas Safebagprotocol keeps its scantime as a String.
	 */
	private long scantime;
	
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getTara() {
		return tara;
	}
	public void setTara(double tara) {
		this.tara = tara;
	}
	public long getRating() {
		return rating;
	}
	public void setRating(long rating) {
		this.rating = rating;
	}
	public String getScanbarcode() {
		return scanbarcode;
	}
	public void setScanbarcode(String scanbarcode) {
		this.scanbarcode = scanbarcode;
	}
	public String getScantag() {
		return scantag;
	}
	public void setScantag(String scantag) {
		this.scantag = scantag;
	}
	public long getScantime() {
		return scantime;
	}
	public void setScantime(long scantime) {
		this.scantime = scantime;
	}
	public long getStock_id() {
		return stock_id;
	}
	public void setStock_id(long stock_id) {
		this.stock_id = stock_id;
	}
	public long getStockusetype_id() {
		return stockusetype_id;
	}
	public void setStockusetype_id(long stockusetype_id) {
		this.stockusetype_id = stockusetype_id;
	}
	public long getParent_id() {
		return parent_id;
	}
	public void setParent_id(long parent_id) {
		this.parent_id = parent_id;
	}
	public long getPerson_id() {
		return person_id;
	}
	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}
	public long getUnit_id() {
		return unit_id;
	}
	public void setUnit_id(long unit_id) {
		this.unit_id = unit_id;
	}
	public long getProduct_id() {
		return product_id;
	}
	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}
	public long getRatingreason_id() {
		return ratingreason_id;
	}
	public void setRatingreason_id(long ratingreason_id) {
		this.ratingreason_id = ratingreason_id;
	}

}

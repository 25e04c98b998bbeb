/*
 * Mutable protocol entry for a stock use: the same amount, tara, unit, product, rating, scan and
 * person fields as Stockuse, plus stockuse_id and personbarcode_id, while the operation type,
 * time, person, client and processing come from SyncProtocolBase. Unlike Stockuse it has no
 * ratingreason_id.
 */
package com.tormetra.base.pojo;

public class Stockuseprotocol extends SyncProtocolBase {
	
	private long stock_id;
	private double amount;
	private double tara;
	private long unit_id;
	/**
	 * Primitive long holding a stockuse id; reads 0 until set, so an entry cannot mark the link as
	 * absent with null.
	 */
	private long stockuse_id;
	private long product_id;
	private long rating;
	private String scanbarcode;
	private String scantag;
	private long stockusetype_id;
	private long parent_id;
	/**
	 * Separate from operation_person_id in SyncProtocolBase; the two are set independently and may
	 * differ.
	 */
	private long person_id;
	/**
	 * Long, matching Stockuse.scantime, so values can be copied across without conversion.
	 */
	private long scantime;
	/**
	 * The only field besides stockuse_id with no counterpart in Stockuse; defaults to 0.
	 */
	private long personbarcode_id;
	
	public long getStock_id() {
		return stock_id;
	}
	public void setStock_id(long stock_id) {
		this.stock_id = stock_id;
	}
	public long getStockuse_id() {
		return stockuse_id;
	}
	public void setStockuse_id(long stockuse_id) {
		this.stockuse_id = stockuse_id;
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
	public long getRating() {
		return rating;
	}
	public void setRating(long rating) {
		this.rating = rating;
	}
	public long getScantime() {
		return scantime;
	}
	public void setScantime(long scantime) {
		this.scantime = scantime;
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
	public long getPersonbarcode_id() {
		return personbarcode_id;
	}
	public void setPersonbarcode_id(long personbarcode_id) {
		this.personbarcode_id = personbarcode_id;
	}
}

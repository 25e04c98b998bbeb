/*
 * Holds one price record as a plain SyncBase data object: a unit price and a retail price for a
 * packing unit id, together with a price category, a customer, a minimum quantity, and an optional
 * validity window and location.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Price extends SyncBase {
	
	/**
	 * The ids, prices and minimum quantity are primitives and read as 0 when unset, while
	 * validfrom, validtill and location_id are boxed Longs that can be null.
	 */
	private long packingunit_id;
	private long pricecategory_id;
	private long customer_id;
	private double unitprice;	
	private Long validfrom;
	private Long validtill;
	private double minimumquantity;
	private double retailprice;
	private Long location_id;


	/**
	 * Default-Konstruktor.
	 */
	public Price() {
		// Only runs the SyncBase constructor, so every field keeps its Java default until it is
		// set.
		super();
	}
	
	public Long getValidfrom() {
		return validfrom;
	}

	public void setValidfrom(Long validfrom) {
		this.validfrom = validfrom;
	}

	public double getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(double unitprice) {
		this.unitprice = unitprice;
	}

	public long getPackingunit_id() {
		return packingunit_id;
	}

	public void setPackingunit_id(long packingunit_id) {
		this.packingunit_id = packingunit_id;
	}

	public long getPricecategory_id() {
		return pricecategory_id;
	}

	public void setPricecategory_id(long pricecategory_id) {
		this.pricecategory_id = pricecategory_id;
	}

	public long getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(long customer_id) {
		this.customer_id = customer_id;
	}

	public double getRetailprice() {
		return retailprice;
	}

	public void setRetailprice(double retailprice) {
		this.retailprice = retailprice;
	}

	public double getMinimumquantity() {
		return minimumquantity;
	}

	public void setMinimumquantity(double minimumquantity) {
		this.minimumquantity = minimumquantity;
	}

	public void setValidtill(Long validtill) {
		this.validtill = validtill;
	}

	public Long getValidtill() {
		return validtill;
	}

	public Long getLocation_id() {
		return location_id;
	}

	public void setLocation_id(Long location_id) {
		this.location_id = location_id;
	}
}

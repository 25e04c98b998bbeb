/*
 * IdentityBase bean carrying a processing id, tag and barcode strings, and stockuse_id and
 * simpleamount_id longs, with plain accessors and no checks.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class StockuseWithUnknownPerson extends IdentityBase {

	private long processing_id;
	/**
	 * tag and barcode default to null while the long ids default to 0, so unset strings and unset
	 * ids look different to callers.
	 */
	private String tag;
	private String barcode;
	private long stockuse_id;
	private long simpleamount_id;
	
	public long getProcessing_id() {
		return processing_id;
	}
	public void setProcessing_id(long processing_id) {
		this.processing_id = processing_id;
	}
	public long getStockuse_id() {
		return stockuse_id;
	}
	public void setStockuse_id(long stockuse_id) {
		this.stockuse_id = stockuse_id;
	}
	public long getSimpleamount_id() {
		return simpleamount_id;
	}
	public void setSimpleamount_id(long simpleamount_id) {
		this.simpleamount_id = simpleamount_id;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	
	
}

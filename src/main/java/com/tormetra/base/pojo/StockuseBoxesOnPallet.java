/*
 * Mutable record of how many boxes of one box type sit on a pallet for a processing part, keeping
 * both the box type id and its description text.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class StockuseBoxesOnPallet extends SyncBase {
	private long processingpart_id;
	/**
	 * Primitive long, so it defaults to 0.
	 */
	private long numofboxes;
	private long boxtype_id;
	/**
	 * Stored separately from boxtype_id; nothing here keeps the two consistent.
	 */
	private String boxtype_description;
	/**
	 * Prefix and number are kept as separate Strings and are never combined here.
	 */
	private String palletprefix;
	private String palletnumber;
	
	public long getProcessingpart_id() {
		return processingpart_id;
	}
	public void setProcessingpart_id(long processingpart_id) {
		this.processingpart_id = processingpart_id;
	}
	public long getNumofboxes() {
		return numofboxes;
	}
	public void setNumofboxes(long numofboxes) {
		this.numofboxes = numofboxes;
	}
	public long getBoxtype_id() {
		return boxtype_id;
	}
	public void setBoxtype_id(long boxtype_id) {
		this.boxtype_id = boxtype_id;
	}
	public String getBoxtype_description() {
		return boxtype_description;
	}
	public void setBoxtype_description(String boxtype_description) {
		this.boxtype_description = boxtype_description;
	}
	public String getPalletprefix() {
		return palletprefix;
	}
	public void setPalletprefix(String palletprefix) {
		this.palletprefix = palletprefix;
	}
	public String getPalletnumber() {
		return palletnumber;
	}
	public void setPalletnumber(String palletnumber) {
		this.palletnumber = palletnumber;
	}
}

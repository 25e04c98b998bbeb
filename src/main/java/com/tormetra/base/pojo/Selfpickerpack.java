/*
 * Mutable record of a pack with label, barcode, tara, an inactive flag and a sort position, adding
 * only accessors to SyncBase.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Selfpickerpack extends SyncBase {

	private String label;
	private double tara;
	private String barcode;
	/**
	 * Primitive boolean, so a pack reads as active (false) until setInactive(true) is called.
	 */
	private boolean inactive;
	/**
	 * Defaults to 0; ties between equal values are not broken here.
	 */
	private int sortindex;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public double getTara() {
		return tara;
	}

	public void setTara(double tara) {
		this.tara = tara;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	public int getSortindex() {
		return sortindex;
	}

	public void setSortindex(int sortindex) {
		this.sortindex = sortindex;
	}
}

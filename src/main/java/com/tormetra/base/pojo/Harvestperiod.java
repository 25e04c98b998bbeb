/*
 * Stores one harvest window for a planting as a from value and a till value held in longs.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Harvestperiod extends SyncBase {
	
	private long planting_id;
	/**
	 * Nothing keeps periodfrom at or before periodtil, and both read 0 until set.
	 */
	private long periodfrom;
	private long periodtil;


	public long getPlanting_id() {
		return planting_id;
	}

	public void setPlanting_id(long planting_id) {
		this.planting_id = planting_id;
	}

	public long getPeriodfrom() {
		return periodfrom;
	}

	public void setPeriodfrom(long periodfrom) {
		this.periodfrom = periodfrom;
	}

	public long getPeriodtil() {
		return periodtil;
	}

	public void setPeriodtil(long periodtil) {
		this.periodtil = periodtil;
	}

}

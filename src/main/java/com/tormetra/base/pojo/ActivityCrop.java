/*
 * Links one activity id to one crop id and carries six boolean flags on a SyncBase subclass. Every
 * member is a plain field with a getter and setter, with no checks or derived values, so any mix
 * of ids and flags can be stored.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class ActivityCrop extends SyncBase {

	private long activity_id;
	private long crop_id;
	/**
	 * The six flags are primitives, so an instance whose setters were never called reports false
	 * for each of them, and both ids read 0.
	 */
	private boolean piece;
	private boolean stocktransfer;
	private boolean weighing;
	private boolean rating;
	private boolean pieceedit;
	private boolean badratingreasons;

	public long getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(long activity_id) {
		this.activity_id = activity_id;
	}

	public long getCrop_id() {
		return crop_id;
	}

	public void setCrop_id(long crop_id) {
		this.crop_id = crop_id;
	}

	public boolean isPiece() {
		return piece;
	}

	public void setPiece(boolean piece) {
		this.piece = piece;
	}

	public boolean isStocktransfer() {
		return stocktransfer;
	}

	public void setStocktransfer(boolean stocktransfer) {
		this.stocktransfer = stocktransfer;
	}

	public boolean isWeighing() {
		return weighing;
	}

	public void setWeighing(boolean weighing) {
		this.weighing = weighing;
	}

	public boolean isRating() {
		return rating;
	}

	public void setRating(boolean rating) {
		this.rating = rating;
	}

	public boolean isPieceedit() {
		return pieceedit;
	}

	public void setPieceedit(boolean pieceedit) {
		this.pieceedit = pieceedit;
	}

	public boolean isBadratingreasons() {
		return badratingreasons;
	}

	public void setBadratingreasons(boolean badratingreasons) {
		this.badratingreasons = badratingreasons;
	}

}

/*
 * Mutable tally of piece count, weight sum and weight count for one processing and stock type
 * pair. Unlike its neighbours it extends IdentityBase rather than SyncBase.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.common.pojo.IdentityBase;

public class StocktypeStatistic extends IdentityBase {
	
	private long piece_count;
	/**
	 * A double total with its own weight_count, kept apart from piece_count, so the two counts may
	 * differ.
	 */
	private double weight_sum;
	private long weight_count;
	private long processing_id;
	private long stocktype_id;

	public long getPiece_count() {
		return piece_count;
	}

	public void setPiece_count(long piece_count) {
		this.piece_count = piece_count;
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

	public long getWeight_count() {
		return weight_count;
	}

	public void setWeight_count(long weight_count) {
		this.weight_count = weight_count;
	}

	public double getWeight_sum() {
		return weight_sum;
	}

	public void setWeight_sum(double weight_sum) {
		this.weight_sum = weight_sum;
	}
}

/*
 * IdentityBase bean pairing a stock type id with a processing id, description, weight and weighing
 * flag. Its string form is the description alone, passed through CodecUtils.encodingHack.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;
import com.tormetra.android.common.util.CodecUtils;

public class SimpleStocktype extends IdentityBase {

	private long processing_id;
	private long stocktype_id;
	private String description;
	private double weight;
	private boolean weighing;
		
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
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public double getWeight() {
		return weight;
	}
	public void setWeight(double weight) {
		this.weight = weight;
	}
	public boolean isWeighing() {
		return weighing;
	}
	public void setWeighing(boolean weighing) {
		this.weighing = weighing;
	}
	
	/**
	 * Returns only the converted description, so two objects with equal descriptions print
	 * identically; with no description set, the result is whatever encodingHack returns for null.
	 */
	public String toString() {
		return CodecUtils.encodingHack(getDescription());
	}
}

/*
 * Holds a processing type id, a location type id, an optional crop id and three flags for whether
 * a field, a planting or rows are needed. It stores these values and performs no checks.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Ruleprocessingtype extends SyncBase {

	private long processingtype_id;
	private long locationtype_id;
	/**
	 * The only boxed id, so it alone may be null; the other two ids read 0 when unset.
	 */
	private Long crop_id;
	/**
	 * These flags read false until set.
	 */
	private boolean fieldneeded;
	private boolean plantingneeded;
	private boolean rowsneeded;

	public long getLocationtype_id() {
		return locationtype_id;
	}

	public void setLocationtype_id(long locationtype_id) {
		this.locationtype_id = locationtype_id;
	}

	public Long getCrop_id() {
		return crop_id;
	}

	public void setCrop_id(Long crop_id) {
		this.crop_id = crop_id;
	}

	public long getProcessingtype_id() {
		return processingtype_id;
	}

	public void setProcessingtype_id(long processingtype_id) {
		this.processingtype_id = processingtype_id;
	}

	public boolean isFieldneeded() {
		return fieldneeded;
	}

	public void setFieldneeded(boolean fieldneeded) {
		this.fieldneeded = fieldneeded;
	}

	public boolean isPlantingneeded() {
		return plantingneeded;
	}

	public void setPlantingneeded(boolean plantingneeded) {
		this.plantingneeded = plantingneeded;
	}

	public boolean isRowsneeded() {
		return rowsneeded;
	}

	public void setRowsneeded(boolean rowsneeded) {
		this.rowsneeded = rowsneeded;
	}
}

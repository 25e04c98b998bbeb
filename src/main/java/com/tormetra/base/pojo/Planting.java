/*
 * Holds a planting record as a plain SyncBase data object: a description, a validity span, an
 * area, and the ids of the field, variety, cost center and location it refers to.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Planting extends SyncBase {

	private String description;
	/**
	 * Validity bounds are primitives, so unset values read as 0, and the class does not check that
	 * valid_from comes before valid_til.
	 */
	private long valid_from;
	private long valid_til;
	/**
	 * Area is a whole-number long, so a fractional value cannot be stored here.
	 */
	private long area;
	/**
	 * Referenced ids are primitives, so a missing reference shows as 0 rather than null.
	 */
	private long field_id;
	private long variety_id;
	private long costcenter_id;
	private long location_id;

	public Planting() {
		super();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getValid_from() {
		return valid_from;
	}

	public void setValid_from(long valid_from) {
		this.valid_from = valid_from;
	}

	public long getValid_til() {
		return valid_til;
	}

	public void setValid_til(long valid_til) {
		this.valid_til = valid_til;
	}

	public long getArea() {
		return area;
	}

	public void setArea(long area) {
		this.area = area;
	}

	public long getField_id() {
		return field_id;
	}

	public void setField_id(long field_id) {
		this.field_id = field_id;
	}

	public long getVariety_id() {
		return variety_id;
	}

	public void setVariety_id(long variety_id) {
		this.variety_id = variety_id;
	}

	public long getCostcenter_id() {
		return costcenter_id;
	}

	public void setCostcenter_id(long costcenter_id) {
		this.costcenter_id = costcenter_id;
	}

	public long getLocation_id() {
		return location_id;
	}

	public void setLocation_id(long location_id) {
		this.location_id = location_id;
	}

}

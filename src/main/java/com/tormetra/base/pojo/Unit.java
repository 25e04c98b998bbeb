/*
 * Holds one unit record that travels through the SyncBase sync machinery, with labels, a factor, a
 * system flag and a link to another unit by id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Unit extends SyncBase {
	
	private String description;
	private String abbreviation;
	private double base_factor;
	private boolean system;
	private long base_unit_id;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAbbreviation() {
		return abbreviation;
	}
	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}
	public double getBase_factor() {
		return base_factor;
	}
	public void setBase_factor(double base_factor) {
		this.base_factor = base_factor;
	}

	public boolean isSystem() {
		return system;
	}
	public void setSystem(boolean system) {
		this.system = system;
	}
	public long getBase_unit_id() {
		return base_unit_id;
	}
	public void setBase_unit_id(long base_unit_id) {
		this.base_unit_id = base_unit_id;
	}

	/**
	 * Returns base_unit_id unchanged, so the parent of a unit is always the unit named in
	 * base_unit_id; because that field is a primitive long, a unit with no link set reports 0 as
	 * its parent, not null.
	 */
	public long getParentId() {
		return getBase_unit_id();
	}
}

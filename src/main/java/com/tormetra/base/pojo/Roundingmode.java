/*
 * Holds a rounding mode as a description, a double factor and a system flag, with no rounding
 * logic here.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Roundingmode extends SyncBase {
	
	private String description;
	/**
	 * Stored as a double; any rounding with it happens outside this class.
	 */
	private double roundingfactor;
	private boolean system;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getRoundingfactor() {
		return roundingfactor;
	}

	public void setRoundingfactor(double roundingfactor) {
		this.roundingfactor = roundingfactor;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}
}

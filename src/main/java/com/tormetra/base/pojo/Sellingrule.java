/*
 * Mutable selling-rule record with a description, a vattype id, and inactive and system flags,
 * plus two fixed long constants.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Sellingrule extends SyncBase {

	/**
	 * Constant values 1 and 2; nothing in this class reads them.
	 */
	public final static long AUSSER_HAUS = 1;
	public final static long IN_HAUS = 2;

	/**
	 * Fields are package-private, so same-package code can bypass the setters.
	 */
	String description;
	long vattype_id;
	boolean inactive;
	boolean system;

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public long getVattype_id() {
		return vattype_id;
	}
	public void setVattype_id(long vattype_id) {
		this.vattype_id = vattype_id;
	}
	public boolean isInactive() {
		return inactive;
	}
	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}
	public boolean isSystem() {
		return system;
	}
	public void setSystem(boolean system) {
		this.system = system;
	}

}

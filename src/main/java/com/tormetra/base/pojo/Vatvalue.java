/*
 * Holds one synced VAT value record that ties a numeric value and a validfrom number to a VAT type
 * id and a vat id, with an optional principal id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Vatvalue extends SyncBase {

	private long vattype_id;
	private double value;
	private long validfrom;
	/**
	 * The only boxed field here, so principal_id can be null when no principal is set; vattype_id
	 * and vat_id read as 0 when unset.
	 */
	private Long principal_id;
	private long vat_id;

	public long getVat_id() {
		return vat_id;
	}

	public void setVat_id(long vat_id) {
		this.vat_id = vat_id;
	}

	public Long getPrincipal_id() {
		return principal_id;
	}

	public void setPrincipal_id(Long principal_id) {
		this.principal_id = principal_id;
	}

	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
	public long getValidfrom() {
		return validfrom;
	}
	public void setValidfrom(long validfrom) {
		this.validfrom = validfrom;
	}
	public long getVattype_id() {
		return vattype_id;
	}
	public void setVattype_id(long vattype_id) {
		this.vattype_id = vattype_id;
	}
}

/*
 * Holds one synced VAT type record with a description, a system flag, a country id, a product-link
 * flag and an optional ust id and value.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Vattype extends SyncBase {
	
	private String description;
	private boolean system;
	/**
	 * ustid and ustvalue are boxed, unlike the other fields, so both can be null when no value was
	 * set; code that unboxes them into int or double must check for null first.
	 */
	private Integer ustid;
	private Double ustvalue;
	private long country_id;
	private boolean productlinkable;

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isSystem() {
		return system;
	}
	public void setSystem(boolean system) {
		this.system = system;
	}
	public Integer getUstid() {
		return ustid;
	}
	public void setUstid(Integer ustid) {
		this.ustid = ustid;
	}
	public Double getUstvalue() {
		return ustvalue;
	}
	public void setUstvalue(Double ustvalue) {
		this.ustvalue = ustvalue;
	}
	public long getCountry_id() {
		return country_id;
	}
	public void setCountry_id(long country_id) {
		this.country_id = country_id;
	}
	public boolean isProductlinkable() {
		return productlinkable;
	}
	public void setProductlinkable(boolean productlinkable) {
		this.productlinkable = productlinkable;
	}
}

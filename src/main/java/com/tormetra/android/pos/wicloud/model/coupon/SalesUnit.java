/*
 * Holds a sales unit as plain getters and setters with one derived pair: setVatType is the only
 * writer of the country code and VAT id, which have no setters of their own.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

import java.util.List;

/**
 * Sales unit of a coupon or template with its prices. Setting the VAT type also splits its name
 * into country code and VAT id (e.g. DE_1_DEFAULT gives DE and 1).
 */
public class SalesUnit extends CouponBase {

	private String id;
	private String gtin;
	private String label;
	private String description;
	private VatType vatType;
	private String externalId;
	private List<Price> prices;
	private String vatTypeCountryISOCode;
	private String vatTypeUstId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGtin() {
		return gtin;
	}

	public void setGtin(String gtin) {
		this.gtin = gtin;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public VatType getVatType() {
		return vatType;
	}

	/**
	 * Splits the constant name at underscores and keeps only the first two parts; with fewer than
	 * two parts, or a null type, the previous country code and VAT id stay as they were.
	 */
	public void setVatType(VatType vatType) {
		this.vatType = vatType;
		if (vatType != null) {
			String[] temp = vatType.name().split("_");
			if (temp.length >= 2) {
				this.vatTypeCountryISOCode = temp[0];
				this.vatTypeUstId = temp[1];
			}
		}
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	/**
	 * Parses the stored string on each call, so "42" gives 42; null gives null, and non-numeric
	 * text throws NumberFormatException.
	 */
	public Long getExternalIdAsLong() {
		return externalId != null ? Long.parseLong(externalId) : null;
	}

	public List<Price> getPrices() {
		return prices;
	}

	public void setPrices(List<Price> prices) {
		this.prices = prices;
	}

	public String getVatTypeCountryISOCode() {
		return vatTypeCountryISOCode;
	}

	public String getVatTypeUstId() {
		return vatTypeUstId;
	}
}

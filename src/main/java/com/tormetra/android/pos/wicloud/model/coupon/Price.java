/*
 * Mutable price entry of a sales unit: a unit price and three currency descriptors. The coupon
 * classes find the coin price by comparing currencyAbbreviation with CURRENCY_COINS_ABBR, ignoring
 * case.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

public class Price extends CouponBase {
	/*
	unitPrice: double
	currencyLabel: String
	currencyAbbreviation: String //zb "P"
	currencyInternalCode: String
	 */

	private double unitPrice;
	private String currencyLabel;
	/**
	 * May be null; the coupon coin lookups skip such prices instead of failing.
	 */
	private String currencyAbbreviation;
	private String currencyInternalCode;

	/**
	 * The coupon coin getters cast this to int, dropping any fraction.
	 */
	public double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getCurrencyLabel() {
		return currencyLabel;
	}

	public void setCurrencyLabel(String currencyLabel) {
		this.currencyLabel = currencyLabel;
	}

	public String getCurrencyAbbreviation() {
		return currencyAbbreviation;
	}

	public void setCurrencyAbbreviation(String currencyAbbreviation) {
		this.currencyAbbreviation = currencyAbbreviation;
	}

	public String getCurrencyInternalCode() {
		return currencyInternalCode;
	}

	public void setCurrencyInternalCode(String currencyInternalCode) {
		this.currencyInternalCode = currencyInternalCode;
	}
}

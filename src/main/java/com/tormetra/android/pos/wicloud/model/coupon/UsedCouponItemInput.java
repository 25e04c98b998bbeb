/*
 * One receipt line a coupon was applied to: currency code, external id, item number and text,
 * total, and VAT amount, type and value.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

public class UsedCouponItemInput {

	private String currencyISO;
	private String externalId;
	private int receiptItemNumber;
	private String receiptItemText;
	private double total;
	/**
	 * vatAmount and vatValue are boxed, so either can be null. total and receiptItemNumber are
	 * primitives that default to 0.
	 */
	private Double vatAmount;
	private VatType vatType;
	private Double vatValue;

	public String getCurrencyISO() {
		return currencyISO;
	}

	public void setCurrencyISO(String currencyISO) {
		this.currencyISO = currencyISO;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public int getReceiptItemNumber() {
		return receiptItemNumber;
	}

	public void setReceiptItemNumber(int receiptItemNumber) {
		this.receiptItemNumber = receiptItemNumber;
	}

	public String getReceiptItemText() {
		return receiptItemText;
	}

	public void setReceiptItemText(String receiptItemText) {
		this.receiptItemText = receiptItemText;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public Double getVatAmount() {
		return vatAmount;
	}

	public void setVatAmount(Double vatAmount) {
		this.vatAmount = vatAmount;
	}

	public VatType getVatType() {
		return vatType;
	}

	public void setVatType(VatType vatType) {
		this.vatType = vatType;
	}

	public Double getVatValue() {
		return vatValue;
	}

	public void setVatValue(Double vatValue) {
		this.vatValue = vatValue;
	}
}

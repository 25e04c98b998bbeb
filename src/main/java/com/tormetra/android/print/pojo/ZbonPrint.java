/*
 * Collects everything a Zbon or Xbon report prints. This covers customer name and address, tax
 * number, cash desk, report number, timestamp and receipt range. It also holds the per-rate tax
 * lines, per-payment-type lines, a cancellation summary, pre-tax sum entries and the cash figures.
 * The nested lists and objects are other print objects of this package, stored by reference by
 * their setters. A caller that changes a list after setting it therefore changes this report as
 * well. equals compares all twenty-one fields.
 */
package com.tormetra.android.print.pojo;

import java.util.List;

public class ZbonPrint extends PrintableBase {

	private String customername;
	private String customeraddress;
	private String taxnumber;
	/**
	 * The numbers and the timestamp are boxed Long, so each can be null until it is set, and each
	 * is compared through the equals helper rather than with ==.
	 */
	private Long cashdesknumber;
	private Long zbonnumber;
	private Long timestamp;
	private Long firstReceiptnumber;
	private Long lastReceiptnumber;
	/**
	 * The two flags are primitives and default to false.
	 */
	private boolean isXbon;
	private boolean isPractisemode;
	/**
	 * Lists are kept exactly as passed to their setters, with no copy and no null check.
	 */
	private List<ZbonTaxes> taxdata;
	private List<ZbonPaymenttypesInfo> paymenttypesInfos;
	/**
	 * Holds a single ZbonCancellationInfo object rather than a list.
	 */
	private ZbonCancellationInfo cancellationInfos;
	private List<PreTaxSumEntry> preTaxSumEntries;
	/**
	 * The pre-tax total is a primitive double that defaults to 0.0 and is compared with == in
	 * equals. The boxed taxTotalSum, by contrast, may be null.
	 */
	private double preTaxTotalSum;
	private Double taxTotalSum;
	private String xbonName;
	private String xbonNumber;
	/**
	 * The cash figures are boxed Double and may be null.
	 */
	private Double exchangeMoneyValue;
	private Double cashtransitBalanceValue;
	private Double cashbalance;

	public String getCustomername() {
		return customername;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}

	public String getCustomeraddress() {
		return customeraddress;
	}

	public void setCustomeraddress(String customeraddress) {
		this.customeraddress = customeraddress;
	}

	public String getTaxnumber() {
		return taxnumber;
	}

	public void setTaxnumber(String taxnumber) {
		this.taxnumber = taxnumber;
	}

	public Long getCashdesknumber() {
		return cashdesknumber;
	}

	public void setCashdesknumber(Long cashdesknumber) {
		this.cashdesknumber = cashdesknumber;
	}

	public Long getZbonnumber() {
		return zbonnumber;
	}

	public void setZbonnumber(Long zbonnumber) {
		this.zbonnumber = zbonnumber;
	}

	public List<ZbonTaxes> getTaxdata() {
		return taxdata;
	}

	public void setTaxdata(List<ZbonTaxes> taxdata) {
		this.taxdata = taxdata;
	}

	public List<ZbonPaymenttypesInfo> getPaymenttypesInfos() {
		return paymenttypesInfos;
	}

	public void setPaymenttypesInfos(
			List<ZbonPaymenttypesInfo> paymenttypesInfos) {
		this.paymenttypesInfos = paymenttypesInfos;
	}

	public ZbonCancellationInfo getCancellationInfos() {
		return cancellationInfos;
	}

	public void setCancellationInfos(ZbonCancellationInfo cancellationInfos) {
		this.cancellationInfos = cancellationInfos;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Long getFirstReceiptnumber() {
		return firstReceiptnumber;
	}

	public void setFirstReceiptnumber(Long firstReceiptnumber) {
		this.firstReceiptnumber = firstReceiptnumber;
	}

	public Long getLastReceiptnumber() {
		return lastReceiptnumber;
	}

	public void setLastReceiptnumber(Long lastReceiptnumber) {
		this.lastReceiptnumber = lastReceiptnumber;
	}

	public boolean isXbon() {
		return isXbon;
	}

	/**
	 * The isXbon/setXbon pair follows the JavaBeans boolean pattern, and
	 * isPractisemode/setPractisemode works the same way.
	 */
	public void setXbon(boolean isXbon) {
		this.isXbon = isXbon;
	}

	public boolean isPractisemode() {
		return isPractisemode;
	}

	public void setPractisemode(boolean isPractisemode) {
		this.isPractisemode = isPractisemode;
	}

	public List<PreTaxSumEntry> getPreTaxSumEntries() {
		return preTaxSumEntries;
	}

	public void setPreTaxSumEntries(List<PreTaxSumEntry> preTaxSumEntries) {
		this.preTaxSumEntries = preTaxSumEntries;
	}

	public double getPreTaxTotalSum() {
		return preTaxTotalSum;
	}

	public void setPreTaxTotalSum(double preTaxTotalSum) {
		this.preTaxTotalSum = preTaxTotalSum;
	}

	public Double getTaxTotalSum() {
		return taxTotalSum;
	}

	public void setTaxTotalSum(Double taxTotalSum) {
		this.taxTotalSum = taxTotalSum;
	}

	public String getXbonName() {
		return this.xbonName;
	}

	public void setXbonName(String xbonName) {
		this.xbonName = xbonName;
	}

	public String getXbonNumber() {
		return this.xbonNumber;
	}

	public void setXbonNumber(String xbonNumber) {
		this.xbonNumber = xbonNumber;
	}

	public Double getExchangeMoneyValue() {
		return exchangeMoneyValue;
	}

	public void setExchangeMoneyValue(Double exchangeMoneyValue) {
		this.exchangeMoneyValue = exchangeMoneyValue;
	}

	public Double getCashtransitBalanceValue() {
		return cashtransitBalanceValue;
	}

	public void setCashtransitBalanceValue(Double cashtransitBalanceValue) {
		this.cashtransitBalanceValue = cashtransitBalanceValue;
	}

	public Double getCashbalance() {
		return cashbalance;
	}

	public void setCashbalance(Double cashbalance) {
		this.cashbalance = cashbalance;
	}

	public boolean equals(Object object) {
		boolean isEqual = false;

		if (object instanceof ZbonPrint) {
			ZbonPrint zbonPrint = (ZbonPrint) object;

			// Every field takes part: strings, boxed numbers, the three lists and the cancellation
			// object go through the PrintableBase two-argument helper, while the two flags and
			// preTaxTotalSum use ==. The chain stops at the first mismatch. A difference in the
			// header strings therefore ends the check before any list is compared.
			isEqual = this.equals(customername, zbonPrint.getCustomername())
					&& this.equals(customeraddress,
							zbonPrint.getCustomeraddress())
					&& this.equals(taxnumber, zbonPrint.getTaxnumber())
					&& this.equals(cashdesknumber, zbonPrint.getCashdesknumber())
					&& this.equals(zbonnumber, zbonPrint.getZbonnumber())
					&& this.equals(timestamp, zbonPrint.getTimestamp())
					&& this.equals(firstReceiptnumber, zbonPrint.getFirstReceiptnumber())
					&& this.equals(lastReceiptnumber, zbonPrint.getLastReceiptnumber())
					&& this.equals(taxdata, zbonPrint.getTaxdata())
					&& this.equals(paymenttypesInfos,
							zbonPrint.getPaymenttypesInfos())
					&& this.equals(cancellationInfos,
							zbonPrint.getCancellationInfos())
					&& this.isXbon == zbonPrint.isXbon()
					&& this.isPractisemode == zbonPrint.isPractisemode()
					&& this.equals(preTaxSumEntries, zbonPrint.getPreTaxSumEntries())
					&& this.preTaxTotalSum == zbonPrint.getPreTaxTotalSum()
					&& this.equals(taxTotalSum, zbonPrint.getTaxTotalSum())
					&& this.equals(xbonName, zbonPrint.getXbonName())
					&& this.equals(xbonNumber, zbonPrint.getXbonNumber())
					&& this.equals(exchangeMoneyValue, zbonPrint.getExchangeMoneyValue())
					&& this.equals(cashtransitBalanceValue, zbonPrint.getCashtransitBalanceValue())
					&& this.equals(cashbalance, zbonPrint.getCashbalance());
		}

		return isEqual;
	}
}

/*
 * Describes a self-picker bundle for printing: customer name, bundle number, tare, start value and
 * barcode. Two instances are equal only when all five fields match.
 */
package com.tormetra.android.print.pojo;

public class SelfpickerPrint extends PrintableBase {

	private String customerName;
	private long bundleNumber;
	private double bundleTare;
	/**
	 * Stored as a raw long and compared exactly in equals; when unset it reads 0.
	 */
	private long bundleStarted;
	private String barcode;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getBundleNumber() {
		return bundleNumber;
	}

	public void setBundleNumber(long bundleNumber) {
		this.bundleNumber = bundleNumber;
	}

	public double getBundleTare() {
		return bundleTare;
	}

	public void setBundleTare(double bundleTare) {
		this.bundleTare = bundleTare;
	}

	public long getBundleStarted() {
		return bundleStarted;
	}

	public void setBundleStarted(long bundleStarted) {
		this.bundleStarted = bundleStarted;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public boolean equals(Object object) {
		boolean isEqual = false;

		if (object instanceof SelfpickerPrint) {
			SelfpickerPrint selfpickerPrint = (SelfpickerPrint) object;

			// The two strings go through the PrintableBase helper, and number, tare and start are
			// compared with ==. That is exact for the longs, while the double tare must be
			// numerically identical, so 0.5 and 0.5000001 differ.
			isEqual = this.equals(customerName,
					selfpickerPrint.getCustomerName())
					&& this.bundleNumber == selfpickerPrint.getBundleNumber()
					&& this.bundleTare == selfpickerPrint.getBundleTare()
					&& this.bundleStarted == selfpickerPrint.getBundleStarted()
					&& this.equals(barcode, selfpickerPrint.getBarcode());
		}

		return isEqual;
	}

}

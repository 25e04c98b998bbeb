/*
 * Holds the VAT rows of a receipt and derives the table totals by adding up the rows; SunmiHelper
 * prints one row per item, then these totals.
 */
package com.tormetra.android.print.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The VAT table of a receipt: one item per VAT rate. The sums of the table are the sums over its
 * items.
 */
public class ReceiptTax extends PrintableBase {

	/**
	 * Starts empty, so the sums are 0 and addReceiptTaxItem works without a setter call;
	 * setReceiptTaxItems replaces the list as given.
	 */
	private List<ReceiptTaxItem> receiptTaxItems = new ArrayList<>();

	public List<ReceiptTaxItem> getReceiptTaxItems() {
		return receiptTaxItems;
	}

	public void setReceiptTaxItems(List<ReceiptTaxItem> receiptTaxItems) {
		this.receiptTaxItems = receiptTaxItems;
	}

	public void addReceiptTaxItem(ReceiptTaxItem receiptTaxItem) {
		receiptTaxItems.add(receiptTaxItem);
	}

	/**
	 * Adds in double, e.g. items with net 10.00 and 5.50 give 15.5; the tax and gross sums work
	 * the same way.
	 */
	public double getNetSum() {
		double sum = 0;
		for (ReceiptTaxItem item : receiptTaxItems) {
			sum += item.getNetSum();
		}
		return sum;
	}

	public double getTaxSum() {
		double sum = 0;
		for (ReceiptTaxItem item : receiptTaxItems) {
			sum += item.getTaxSum();
		}
		return sum;
	}

	public double getBruttoSum() {
		double sum = 0;
		for (ReceiptTaxItem item : receiptTaxItems) {
			sum += item.getBruttoSum();
		}
		return sum;
	}

	/**
	 * Equal when the item lists match by the base class's equals helper.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof ReceiptTax) {
			return equals(receiptTaxItems, ((ReceiptTax) o).getReceiptTaxItems());
		}
		return false;
	}

}

/*
 * Holds one tax line of a receipt: a VAT short description with its net, gross (brutto) and tax
 * sums and the rate. It is a printable value object whose equality covers all five fields.
 */
package com.tormetra.android.print.pojo;

public class ReceiptTaxItem extends PrintableBase {

	private String vatShortDescription;
	private double netSum;
	private double bruttoSum;
	private double taxSum;
	private double taxrate;

	public String getVatShortDescription() {
		return vatShortDescription;
	}

	public void setVatShortDescription(String vatShortDescription) {
		this.vatShortDescription = vatShortDescription;
	}

	public double getNetSum() {
		return netSum;
	}

	public void setNetSum(double netSum) {
		this.netSum = netSum;
	}

	public double getBruttoSum() {
		return bruttoSum;
	}

	public void setBruttoSum(double bruttoSum) {
		this.bruttoSum = bruttoSum;
	}

	public double getTaxSum() {
		return taxSum;
	}

	public void setTaxSum(double taxSum) {
		this.taxSum = taxSum;
	}

	public double getTaxrate() {
		return taxrate;
	}

	public void setTaxrate(double taxrate) {
		this.taxrate = taxrate;
	}

	public boolean equals(Object object) {
		boolean isEqual = false;

		if (object instanceof ReceiptTaxItem) {
			ReceiptTaxItem taxItem = (ReceiptTaxItem) object;

			// The description goes through the two-argument equals helper from PrintableBase,
			// while the four double sums are compared with ==. The amounts must therefore match
			// exactly, so 19.0 and 19.000000001 differ and a NaN sum never matches, not even
			// itself.
			isEqual = this.equals(vatShortDescription,
					taxItem.getVatShortDescription())
					&& this.netSum == taxItem.getNetSum()
					&& this.bruttoSum == taxItem.getBruttoSum()
					&& this.taxSum == taxItem.getTaxSum()
					&& this.taxrate == taxItem.getTaxrate();
		}
		return isEqual;
	}

}

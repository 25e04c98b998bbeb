/*
 * Holds one VAT rate line of a Zbon report: the rate's name and value with its gross, net and VAT
 * amounts, all nullable. Instances are compared on all five fields.
 */
package com.tormetra.android.print.pojo;

public class ZbonTaxes extends PrintableBase {

	private String vatname;
	/**
	 * All amounts are boxed Double, so a line can leave any of them null. Nothing here ties net
	 * plus VAT to gross; each value is stored exactly as set.
	 */
	private Double vatvalue;
	private Double bruttosum;
	private Double netsum;
	private Double vatamount;

	public String getVatname() {
		return vatname;
	}

	public void setVatname(String vatname) {
		this.vatname = vatname;
	}

	public Double getVatvalue() {
		return vatvalue;
	}

	public void setVatvalue(Double vatvalue) {
		this.vatvalue = vatvalue;
	}

	public Double getBruttosum() {
		return bruttosum;
	}

	public void setBruttosum(Double bruttosum) {
		this.bruttosum = bruttosum;
	}

	public Double getVatamount() {
		return vatamount;
	}

	public void setVatamount(Double vatamount) {
		this.vatamount = vatamount;
	}

	public Double getNetsum() {
		return netsum;
	}

	public void setNetsum(Double netsum) {
		this.netsum = netsum;
	}

	public boolean equals(Object object) {
		boolean isEqual = false;

		if (object instanceof ZbonTaxes) {
			ZbonTaxes zbonTaxes = (ZbonTaxes) object;
			// Each field goes through the PrintableBase two-argument helper, since none is a
			// primitive. The checks run in a different order from the field declarations but cover
			// the same five fields.
			isEqual = this.equals(vatname, zbonTaxes.getVatname())
					&& this.equals(vatvalue, zbonTaxes.getVatvalue())
					&& this.equals(bruttosum, zbonTaxes.getBruttosum())
					&& this.equals(vatamount, zbonTaxes.getVatamount())
					&& this.equals(netsum, zbonTaxes.getNetsum());
		}

		return isEqual;
	}

}

/*
 * Read-only view of one amount share and its VAT for a VatDefinition.
 */
package com.tormetra.pos.calc.pojo;

public interface DistributedAmountPerVatDefinition {
	public double getAmount();
	public VatDefinition getVatDefinition();
	public double getVatamount();
}

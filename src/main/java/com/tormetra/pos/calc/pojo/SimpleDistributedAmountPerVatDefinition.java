/*
 * Fixed share of an amount for one VatDefinition: amount and VAT amount are taken as given, with
 * no rounding, and cannot be changed after construction.
 */
package com.tormetra.pos.calc.pojo;

public class SimpleDistributedAmountPerVatDefinition implements DistributedAmountPerVatDefinition {

	private VatDefinition vatDefinition;
	private double amount;
	private double vatamount;
	
	public SimpleDistributedAmountPerVatDefinition(
			VatDefinition vatDefinition,
			double amount,
			double vatamount) {
		super();
		this.vatDefinition = vatDefinition;
		this.amount = amount;
		this.vatamount = vatamount;
	}

	@Override
	public VatDefinition getVatDefinition() {
		return vatDefinition;
	}

	@Override
	public double getAmount() {
		return amount;
	}

	@Override
	public double getVatamount() {
		return vatamount;
	}

}

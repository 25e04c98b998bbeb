/*
 * Unchangeable pair of a VatDefinition and a total for it, the input that
 * SubtotalsPerVatDefinitionImpl.add accepts.
 */
package com.tormetra.pos.calc.pojo;

public class SimpleTotalPerVatDefinition implements TotalPerVatDefinition {

	private VatDefinition vatDefinition;
	private double total;
	
	public SimpleTotalPerVatDefinition(VatDefinition vatDefinition, double total) {
		super();
		this.vatDefinition = vatDefinition;
		this.total = total;
	}

	@Override
	public VatDefinition getVatDefinition() {
		return vatDefinition;
	}

	@Override
	public double getTotal() {
		return total;
	}

}

/*
 * Fixed subtotal and percentage for one VatDefinition, both stored exactly as passed, with no
 * scaling, rounding or check that the percentage matches the subtotal.
 */
package com.tormetra.pos.calc.pojo;

import java.math.BigDecimal;

public class SimpleSubtotalPerVatDefinition implements SubtotalPerVatDefinition {

	private VatDefinition vatDefinition;
	private BigDecimal subtotal;
	/**
	 * Unlike SubtotalPerVatDefinitionImpl, nothing computes it here.
	 */
	private BigDecimal percentage;
		
	public SimpleSubtotalPerVatDefinition(VatDefinition vatDefinition, BigDecimal subtotal, BigDecimal percentage) {
		super();
		this.vatDefinition = vatDefinition;
		this.subtotal = subtotal;
		this.percentage = percentage;
	}

	@Override
	public VatDefinition getVatDefinition() {
		return vatDefinition;
	}

	@Override
	public BigDecimal getSubtotal() {
		return subtotal;
	}

	@Override
	public BigDecimal getPercentage() {
		return percentage;
	}

}

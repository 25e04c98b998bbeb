package com.tormetra.pos.calc.pojo;

import java.util.Map;

/**
 * Subtotals of an order per VAT definition together with the total they add up to.
 */
public interface SubtotalsPerVatDefinition extends Map<VatDefinition, SubtotalPerVatDefinition> {
	public double getTotal();
}

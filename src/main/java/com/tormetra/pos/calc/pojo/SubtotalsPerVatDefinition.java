package com.tormetra.pos.calc.pojo;

import java.util.Map;

/**
 * Subtotals of an order per VAT definition, with their sum.
 */
public interface SubtotalsPerVatDefinition extends Map<VatDefinition, SubtotalPerVatDefinition> {
	double getTotal();
}

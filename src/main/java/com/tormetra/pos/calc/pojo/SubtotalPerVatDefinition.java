/*
 * Read-only view of one VatDefinition's subtotal and its percentage share.
 */
package com.tormetra.pos.calc.pojo;

import java.math.BigDecimal;

public interface SubtotalPerVatDefinition {
	public VatDefinition getVatDefinition();
	public BigDecimal getSubtotal();
	public BigDecimal getPercentage();
}

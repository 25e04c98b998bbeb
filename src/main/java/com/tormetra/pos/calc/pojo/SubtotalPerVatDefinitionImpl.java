/*
 * Running subtotal for one VatDefinition: amounts are added one by one, then calcPercentage turns
 * it into a percentage of a grand total.
 */
package com.tormetra.pos.calc.pojo;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SubtotalPerVatDefinitionImpl implements SubtotalPerVatDefinition {
	
	private VatDefinition vatDefinition;
	private BigDecimal subtotal;
	private BigDecimal percentage;
	
	public SubtotalPerVatDefinitionImpl(VatDefinition vatDefinition){
		this.vatDefinition = vatDefinition;
		subtotal = bd(0.0);
		percentage = bd(0.0);
	}
	
	@Override
	public VatDefinition getVatDefinition(){
		return vatDefinition;
	}
	
	@Override
	public BigDecimal getSubtotal(){
		return subtotal;
	}
	
	@Override
	public BigDecimal getPercentage(){
		return percentage;
	}
	
	public void addToSubtotal(double total){
		// Each addend is rounded to five decimals before it is summed.
		this.subtotal = subtotal.add(bd(total));
	}
	
	public void calcPercentage(BigDecimal totalAllSubtotals){
		// Divides first at ten decimals, then scales; e.g. subtotal 10 of total 30 gives
		// 3.3333333333 × 10 = 33.33333. The total must not be zero, or divide throws
		// ArithmeticException.
		percentage = bd(100.0).divide(totalAllSubtotals, 10, RoundingMode.HALF_UP)
				.multiply(subtotal)
				.setScale(5, RoundingMode.HALF_UP);
	}
	
	/**
	 * Kürzel für BigDecimal
	 */
	private BigDecimal bd(double value){
		return BigDecimal.valueOf(value).setScale(5, RoundingMode.HALF_UP);
	}
}

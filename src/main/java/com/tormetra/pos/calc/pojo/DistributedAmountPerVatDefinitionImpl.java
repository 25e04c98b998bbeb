/*
 * Holds one share of a distributed amount for a VatDefinition, kept both at five and at two
 * decimals, plus a VAT amount set afterwards. getAmount reports the two-decimal value, which
 * addCent and subtractCent can shift by one cent while the five-decimal value stays as first
 * rounded.
 */
package com.tormetra.pos.calc.pojo;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DistributedAmountPerVatDefinitionImpl implements DistributedAmountPerVatDefinition {

	private VatDefinition vatDefinition;
	
	/**
	 * Mit fünf Nachkommastellen.
	 */
	private BigDecimal amountFiveDigit;
	
	/**
	 * Mit zwei Nachkommastellen.
	 */
	private BigDecimal amountTwoDigit;
	
	private double vatamount;
	
	public DistributedAmountPerVatDefinitionImpl(VatDefinition vatDefinition, BigDecimal amountToDistribute){
		this.vatDefinition = vatDefinition;
		this.amountFiveDigit = amountToDistribute.setScale(5, RoundingMode.HALF_UP);
		// Goes through double and rounds HALF_UP; e.g. 12.345678 gives 12.35 here and 12.34568 in
		// the five-digit field.
		this.amountTwoDigit = BigDecimal.valueOf(amountToDistribute.doubleValue()).setScale(2, RoundingMode.HALF_UP);
	}
	
	@Override
	public VatDefinition getVatDefinition() {
		return vatDefinition;
	}

	@Override
	public double getAmount() {
		return amountTwoDigit.doubleValue();
	}

	@Override
	public double getVatamount() {
		return vatamount;
	}
	
	public BigDecimal getAmountFiveDigit(){
		return amountFiveDigit;
	}
	
	public void setVatamount(double vatamount){
		this.vatamount = vatamount;
	}
	
	public void addCent(){
		amountTwoDigit = amountTwoDigit.add(
				BigDecimal.valueOf(0.01).setScale(2, RoundingMode.HALF_UP));
	}
	
	public void subtractCent(){
		amountTwoDigit = amountTwoDigit.subtract(
				BigDecimal.valueOf(0.01).setScale(2, RoundingMode.HALF_UP)
		);
	}
	
}

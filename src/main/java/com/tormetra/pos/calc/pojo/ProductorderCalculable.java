/*
 * Order-level contract: the calculation reads the items and rounding factor from it and writes
 * results back, namely rounding amount, total, VAT amount and calc version.
 */
package com.tormetra.pos.calc.pojo;

import java.util.List;

public interface ProductorderCalculable extends Calculable {
	public boolean isNormalSale();

	public List<? extends ProductorderitemCalculable> getOrderItems();
	
	public void setCalcversion(Integer calcversion);
	public Integer getCalcversion();
	
	public void setRoundingAmount(Double roundingAmount);
	
	public void setTotal(Double total);
	public Double getRoundingFactor();

	public void setVatamount(Double vatamount);

}

/*
 * Item-level contract giving the inputs of one line (quantity, prices, discount percentage,
 * rounding factor, VAT value) and setters for computed results such as price, discount value, VAT
 * amount and total.
 */
package com.tormetra.pos.calc.pojo;

public interface ProductorderitemCalculable extends Calculable {
	public boolean is_canceled();
	public Double getQuantity();
	public Double getUnitprice();
	public Double getSpecialprice();
	public void setPrice(Double price);
	public Double getRoundingfactor();
	public Double getRoundingvalue();
	public void setRoundingvalue(Double roundingvalue);
	public Double getDiscountPercentage();
	public Double getDiscountvalue();
	public void setDiscountvalue(Double discountvalue);
	public Double getVatvalue();
	public void setVatamount(Double vatamount);
	public Double getVatamount();
	public double getTotal();
	public void setTotal(double total);
}

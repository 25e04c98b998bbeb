/*
 * Plain mutable order line holding the values ProductorderitemCalculable exposes, plus setters for
 * its inputs and getters for the computed price and the rounding mode id, which the interface does
 * not offer.
 */
package com.tormetra.pos.calc.pojo;

public class SimpleProductorderitemCalculable extends SimpleCalculableBase implements ProductorderitemCalculable {

	private boolean is_canceled;
	private Double quantity;
	private Double unitprice;
	private Double specialprice;
	/**
	 * Written through the interface setter; only this class offers a getter.
	 */
	private Double price;
	/**
	 * Held only by this class; the interface has no accessor for it.
	 */
	private Long roundingmode_id;
	private Double roundingfactor;
	private Double roundingvalue;
	private Double discountPercentage;
	private Double discountvalue;
	private Double vatvalue;
	private Double vatamount;
	/**
	 * Primitive, so it starts at 0.0 while the boxed amounts above start as null; callers unboxing
	 * those getters must handle null.
	 */
	private double total;
		
	public SimpleProductorderitemCalculable() {
		super();
	}
	
	public SimpleProductorderitemCalculable(long id) {
		super(id);
	}

	@Override
	public boolean is_canceled() {
		return is_canceled;
	}

	public void setIs_canceled(boolean is_canceled) {
		this.is_canceled = is_canceled;
	}

	@Override
	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		// Quantity and prices are stored as given; no sign or null checks are made.
		this.quantity = quantity;
	}

	@Override
	public Double getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(Double unitprice) {
		this.unitprice = unitprice;
	}

	@Override
	public Double getSpecialprice() {
		return specialprice;
	}

	public void setSpecialprice(Double specialprice) {
		this.specialprice = specialprice;
	}

	public Double getPrice() {
		return price;
	}

	@Override
	public void setPrice(Double price) {
		this.price = price;
	}

	public Long getRoundingmode_id() {
		return roundingmode_id;
	}

	public void setRoundingmode_id(Long roundingmode_id) {
		this.roundingmode_id = roundingmode_id;
	}

	@Override
	public Double getRoundingfactor() {
		return roundingfactor;
	}

	public void setRoundingfactor(Double roundingfactor) {
		this.roundingfactor = roundingfactor;
	}

	@Override
	public Double getRoundingvalue() {
		return roundingvalue;
	}
	
	@Override
	public void setRoundingvalue(Double roundingvalue){
		this.roundingvalue = roundingvalue;
	}

	@Override
	public Double getDiscountPercentage() {
		return discountPercentage;
	}

	public void setDiscountPercentage(Double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	@Override
	public Double getDiscountvalue() {
		return discountvalue;
	}
	
	@Override
	public void setDiscountvalue(Double discountvalue){
		this.discountvalue = discountvalue;
	}

	@Override
	public Double getVatvalue() {
		return vatvalue;
	}
	
	public void setVatvalue(Double vatvalue){
		this.vatvalue = vatvalue;
	}

	@Override
	public Double getVatamount() {
		return vatamount;
	}
	
	@Override
	public void setVatamount(Double vatamount){
		this.vatamount = vatamount;
	}

	/**
	 * Returns the same flag as is_canceled(), under the bean getter name that matches
	 * setIs_canceled.
	 */
	public boolean isIs_canceled() {
		return is_canceled;
	}

	@Override
	public double getTotal() {
		return total;
	}

	@Override
	public void setTotal(double total) {
		this.total = total;
	}

}

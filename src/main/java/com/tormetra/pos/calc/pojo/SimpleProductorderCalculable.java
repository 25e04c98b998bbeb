/*
 * Plain mutable order holding the values ProductorderCalculable reads and writes, with extra
 * getters for the results and setters for the inputs. Its item list is either handed in with
 * setOrderItems or grown with addOrderItem.
 */
package com.tormetra.pos.calc.pojo;

import java.util.ArrayList;
import java.util.List;

public class SimpleProductorderCalculable extends SimpleCalculableBase implements ProductorderCalculable {

	/**
	 * Boxed fields start as null and normalSale starts false until a setter runs.
	 */
	private Double roundingFactor;
	private boolean normalSale;
	private Integer calcversion;
	/**
	 * Null until setOrderItems or addOrderItem is called, so getOrderItems can return null.
	 */
	private List<ProductorderitemCalculable> orderItems;
	private Double roundingAmount;
	private Double total;
	private Double vatamount;
	
	public SimpleProductorderCalculable() {
		super();
	}
	
	public SimpleProductorderCalculable(long id) {
		super(id);
	}
	
	@Override
	public Integer getCalcversion() {
		return calcversion;
	}

	@Override
	public void setCalcversion(Integer calcversion) {
		this.calcversion = calcversion;
	}

	@Override
	public boolean isNormalSale() {
		return normalSale;
	}

	public void setNormalSale(boolean normalSale) {
		this.normalSale = normalSale;
	}
	
	public Double getVatamount() {
		return vatamount;
	}

	@Override
	public void setVatamount(Double vatamount) {
		this.vatamount = vatamount;
	}
	
	public Double getTotal() {
		return total;
	}

	@Override
	public void setTotal(Double total) {
		this.total = total;
	}

	@Override
	public Double getRoundingFactor() {
		return roundingFactor;
	}

	public void setRoundingFactor(Double roundingFactor) {
		this.roundingFactor = roundingFactor;
	}

	@Override
	public void setRoundingAmount(Double roundingAmount) {
		this.roundingAmount = roundingAmount;
	}
	
	public Double getRoundingAmount(){
		return roundingAmount;
	}

	@Override
	public List<ProductorderitemCalculable> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(List<ProductorderitemCalculable> orderItems) {
		// Keeps the caller's list itself, so later addOrderItem calls and outside changes act on
		// the same list.
		this.orderItems = orderItems;
	}
	
	public void addOrderItem(ProductorderitemCalculable orderItem){
		// Creates the list lazily on the first item.
		if(orderItems == null){
			orderItems = new ArrayList<>();
		}
		orderItems.add(orderItem);
	}

}

/*
 * Holds one line of a preorder, tied to it through preorder_id, and implements OrderItem so that
 * Preorder can treat it as an order position. Price, quantity and tare are nullable Doubles, while
 * the packed, fromstock and delivered flags default to false. Preorder.isSold reads the delivered
 * flag of every item.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.poji.OrderItem;

public class Preorderitem extends SyncBase implements OrderItem {
	
	private long preorder_id;
	private Long packingunit_id;
	private Double quantity;
	private Double tare;
	/**
	 * Unlike the boxed quantity and tare, this count is a primitive double and reads as 0 when
	 * unset.
	 */
	private double piececountforweighing;
	private Double unitprice;
	private Double specialprice;
	private boolean net;
	private long calculation_packingunit_id; 
	private boolean packed;
	private boolean fromstock;
	private boolean delivered;
	private Long preorderitemstatus_id;

	public long getPreorder_id() {
		return preorder_id;
	}

	public void setPreorder_id(long preorder_id) {
		this.preorder_id = preorder_id;
	}

	@Override
	public Long getPackingunit_id() {
		return packingunit_id;
	}

	@Override
	public void setPackingunit_id(Long packingunit_id) {
		this.packingunit_id = packingunit_id;
	}

	@Override
	public Double getQuantity() {
		return quantity;
	}

	@Override
	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	@Override
	public Double getUnitprice() {
		return unitprice;
	}

	@Override
	public void setUnitprice(Double unitprice) {
		this.unitprice = unitprice;
	}

	@Override
	public Double getSpecialprice() {
		return specialprice;
	}

	@Override
	public void setSpecialprice(Double specialprice) {
		this.specialprice = specialprice;
	}

	public boolean isNet() {
		return net;
	}

	public void setNet(boolean net) {
		this.net = net;
	}

	public boolean isPacked() {
		return packed;
	}

	public void setPacked(boolean packed) {
		this.packed = packed;
	}

	public boolean isFromstock() {
		return fromstock;
	}

	public void setFromstock(boolean fromstock) {
		this.fromstock = fromstock;
	}

	public boolean isDelivered() {
		return delivered;
	}

	public void setDelivered(boolean delivered) {
		this.delivered = delivered;
	}

	public Double getTare() {
		return tare;
	}

	public void setTare(Double tare) {
		this.tare = tare;
	}

	public double getPiececountforweighing() {
		return piececountforweighing;
	}

	public void setPiececountforweighing(double piececountforweighing) {
		this.piececountforweighing = piececountforweighing;
	}

	public long getCalculation_packingunit_id() {
		return calculation_packingunit_id;
	}

	public void setCalculation_packingunit_id(long calculation_packingunit_id) {
		this.calculation_packingunit_id = calculation_packingunit_id;
	}

	@Override
	public boolean isAlreadyInBasket(long positionPackingunitId) {
		// The stored Long is unboxed to compare it with the primitive argument, so packingunit_id
		// must be set before this is called. The values are compared numerically, so 12 matches 12
		// regardless of boxing.
		return this.getPackingunit_id() == positionPackingunitId;
	}

	public Long getPreorderitemstatus_id() {
		return preorderitemstatus_id;
	}

	public void setPreorderitemstatus_id(Long preorderitemstatus_id) {
		this.preorderitemstatus_id = preorderitemstatus_id;

	}

	/**
	 * The product name is not stored: the setter ignores its argument and the getter returns null,
	 * so Preorder.hasPositionWithSameProduct matches these items by packing unit alone.
	 */
	@Override
	public void setProductname(String productname) {
	}

	@Override
	public String getProductname() {
		return null;
	}
	
}

/*
 * Carries one logged operation on an order item good as a flat record: who performed it, when,
 * from which client, with what quantity, packing unit and status, each held by id rather than as
 * an object. It extends SyncBase and adds only getters and setters, so nothing here checks that
 * the ids exist or fit together.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Orderitemgoodprotocol extends SyncBase {

	private String operationtype;

	/**
	 * Boxed like every field in this class, so null marks a value that was never set; the class
	 * fixes no unit for this time value.
	 */
	private Long operationtime;

	private String operationclient;
	
	private Long ordering_id;
	
	private Long operation_person_id;
	
	private Long orderitemgood_id;

	/**
	 * A Double, so fractional amounts pass through unchanged; no rounding to the packing unit
	 * happens here.
	 */
	private Double quantity;
	
	private Long packingunit_id;
	
	private Long orderitemstatus_id;

	public String getOperationtype() {
		return operationtype;
	}

	public void setOperationtype(String operationtype) {
		this.operationtype = operationtype;
	}

	public Long getOperationtime() {
		return operationtime;
	}

	public void setOperationtime(Long operationtime) {
		this.operationtime = operationtime;
	}

	public Long getOperation_person_id() {
		return operation_person_id;
	}

	public void setOperation_person_id(Long operation_person_id) {
		this.operation_person_id = operation_person_id;
	}

	public String getOperationclient() {
		return operationclient;
	}

	public void setOperationclient(String operationclient) {
		this.operationclient = operationclient;
	}

	public Long getOrdering_id() {
		return ordering_id;
	}

	public void setOrdering_id(Long ordering_id) {
		this.ordering_id = ordering_id;
	}

	public Long getOrderitemgood_id() {
		return orderitemgood_id;
	}

	public void setOrderitemgood_id(Long orderitemgood_id) {
		this.orderitemgood_id = orderitemgood_id;
	}

	public Long getPackingunit_id() {
		return packingunit_id;
	}

	public void setPackingunit_id(Long packingunit_id) {
		this.packingunit_id = packingunit_id;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Long getOrderitemstatus_id() {
		return orderitemstatus_id;
	}

	public void setOrderitemstatus_id(Long orderitemstatus_id) {
		this.orderitemstatus_id = orderitemstatus_id;
	}
}

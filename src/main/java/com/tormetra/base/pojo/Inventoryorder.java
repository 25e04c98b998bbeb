/*
 * Stores an inventory order: the inventory and location ids, the order date as a long, the
 * ordering person's id, and an optional transfer inventory id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Inventoryorder extends SyncBase {
	
	private long inventory_id;
	private long location_id;
	private long orderdate;
	/**
	 * The only boxed id here, so it alone can be null; the other ids and the date are primitives
	 * that read 0 when unset.
	 */
	private Long transferinventory_id;
	private long order_person_id;

	public long getInventory_id() {
		return inventory_id;
	}

	public void setInventory_id(long inventory_id) {
		this.inventory_id = inventory_id;
	}

	public long getLocation_id() {
		return location_id;
	}

	public void setLocation_id(long location_id) {
		this.location_id = location_id;
	}

	public long getOrder_person_id() {
		return order_person_id;
	}

	public void setOrder_person_id(long order_person_id) {
		this.order_person_id = order_person_id;
	}

	public long getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(long orderdate) {
		this.orderdate = orderdate;
	}

	public Long getTransferinventory_id() {
		return transferinventory_id;
	}

	public void setTransferinventory_id(Long transferinventory_id) {
		this.transferinventory_id = transferinventory_id;
	}

}

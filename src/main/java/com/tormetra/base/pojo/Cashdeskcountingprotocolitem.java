/*
 * Holds one counted line of a counting protocol: the protocol id, the currency item id, how many
 * pieces were counted, and the loaded currency item.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Cashdeskcountingprotocolitem extends SyncBase {

	private long cashdeskcountingprotocol_id;

	private long currencyitem_id;

	private int itemcount;

	/**
	 * Set separately from currencyitem_id; Cashdeskcountingprotocol hashes only the id and
	 * itemcount, not this object.
	 */
	private Currencyitem currencyitem;

	public long getCashdeskcountingprotocol_id() {
		return cashdeskcountingprotocol_id;
	}

	public void setCashdeskcountingprotocol_id(long cashdeskcountingprotocol_id) {
		this.cashdeskcountingprotocol_id = cashdeskcountingprotocol_id;
	}

	public long getCurrencyitem_id() {
		return currencyitem_id;
	}

	public void setCurrencyitem_id(long currencyitem_id) {
		this.currencyitem_id = currencyitem_id;
	}

	public int getItemcount() {
		return itemcount;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}

	public Currencyitem getCurrencyitem() {
		return currencyitem;
	}

	public void setCurrencyitem(final Currencyitem currencyitem) {
		this.currencyitem = currencyitem;
	}
}

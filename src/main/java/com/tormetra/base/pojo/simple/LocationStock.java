/*
 * Mutable value object that pairs a packing-unit id with a double amount, a long last_update value
 * and a clearOnNextLogin flag. The setters store values exactly as given, so negative amounts or a
 * zero last_update pass through unchanged.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class LocationStock extends IdentityBase {

	private long packingunit_id;
	/**
	 * amount is a double, unlike the long amount in SimpleAmount, so fractional quantities are
	 * kept and sums of them may carry floating-point rounding error.
	 */
	private double amount;
	private long last_update;

	private boolean clearOnNextLogin;

	public long getPackingunit_id() {
		return packingunit_id;
	}
	public void setPackingunit_id(long packingunit_id) {
		this.packingunit_id = packingunit_id;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public long getLast_update() {
		return last_update;
	}
	public void setLast_update(long last_update) {
		this.last_update = last_update;
	}
	public boolean isClearOnNextLogin() {
		return clearOnNextLogin;
	}
	public void setClearOnNextLogin(boolean clearOnNextLogin) {
		this.clearOnNextLogin = clearOnNextLogin;
	}
}

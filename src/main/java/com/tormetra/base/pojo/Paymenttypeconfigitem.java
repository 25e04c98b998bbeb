/*
 * Assigns a payment type and a currency to a payment type config by id, with a cancellation flag;
 * it has only plain getters and setters, with no checks.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Paymenttypeconfigitem extends SyncBase {

	private long paymenttypeconfig_id;
	private long paymenttype_id;
	/**
	 * A primitive long, so an unset currency reads 0; PaymenttypeNamespace keeps its currency as a
	 * nullable Long instead.
	 */
	private long currency_id;
	private boolean cancellationtype;

	public long getPaymenttypeconfig_id() {
		return paymenttypeconfig_id;
	}

	public void setPaymenttypeconfig_id(long paymenttypeconfig_id) {
		this.paymenttypeconfig_id = paymenttypeconfig_id;
	}

	public long getPaymenttype_id() {
		return paymenttype_id;
	}

	public void setPaymenttype_id(long paymenttype_id) {
		this.paymenttype_id = paymenttype_id;
	}

	public long getCurrency_id() {
		return currency_id;
	}

	public void setCurrency_id(long currency_id) {
		this.currency_id = currency_id;
	}

	public boolean isCancellationtype() {
		return cancellationtype;
	}

	public void setCancellationtype(boolean cancellationtype) {
		this.cancellationtype = cancellationtype;
	}
}

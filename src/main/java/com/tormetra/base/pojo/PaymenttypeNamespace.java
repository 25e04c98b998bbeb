/*
 * Maps a payment type to a namespace by id, with a cancellation flag and an optional currency; it
 * has only getters and setters, with no checks.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * Zuordnung von Zahlungsmitteln (Paymenttype) zu einem Namensraum (Namespace).
 */
public class PaymenttypeNamespace extends SyncBase {

	private long paymenttype_id;
	private long namespace_id;
	private boolean cancellationtype;
	/**
	 * A nullable Long here, unlike the primitive currency_id in Paymenttypeconfigitem, so null can
	 * stand for no currency.
	 */
	private Long currency_id;

	public long getPaymenttype_id() {
		return paymenttype_id;
	}

	public void setPaymenttype_id(long paymenttype_id) {
		this.paymenttype_id = paymenttype_id;
	}

	public long getNamespace_id() {
		return namespace_id;
	}

	public void setNamespace_id(long namespace_id) {
		this.namespace_id = namespace_id;
	}

	public boolean isCancellationtype() {
		return cancellationtype;
	}

	public void setCancellationtype(boolean cancellationtype) {
		this.cancellationtype = cancellationtype;
	}

	public Long getCurrency_id() {
		return currency_id;
	}

	public void setCurrency_id(Long currency_id) {
		this.currency_id = currency_id;
	}

}

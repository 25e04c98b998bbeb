/*
 * Records one recovery attempt for a payment service transaction: when it was requested, its error
 * text, and the id of the owning transaction.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Paymentservicerecovery extends SyncBase {

	private String recoverydate; // Zeitpunkt der Wiederherstellungsanfrage 
	private String recoveryerror;
	/**
	 * A primitive, so it reads 0 until set; Paymentservicetransaction.setId overwrites it on every
	 * recovery attached to that transaction.
	 */
	private long paymentservicetransaction_id;
	
	public long getPaymentservicetransaction_id() {
		return paymentservicetransaction_id;
	}
	
	public void setPaymentservicetransaction_id(long paymentservicetransaction_id) {
		this.paymentservicetransaction_id = paymentservicetransaction_id;
	}
	
	public String getRecoverydate() {
		return recoverydate;
	}
	
	public void setRecoverydate(String recoverydate) {
		this.recoverydate = recoverydate;
	}
	
	public String getRecoveryerror() {
		return recoveryerror;
	}
	
	public void setRecoveryerror(String recoveryerror) {
		this.recoveryerror = recoveryerror;
	}
}

package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Records a transaction with a payment service provider.
 */
public class Paymentservicetransaction extends SyncBase {
	
	private long paymentserviceprovider_id; // refers to the provider responsible for this transaction
	private long paymentservicetransactiontype_id; // refers to the type of this transaction
	/**
	 * Null when absent, unlike the primitive ids, which read 0 when unset.
	 */
	private Long productorderPaymenttype_id; // refers to the optional payment type of a product order
	private String codeinternal; // i.e. the transaction id used internally
	private String codeprovider; // i.e. the transaction code used externally by the provider
	private String requestdate;
	private String requestdata; // i.e. the data sent to the provider
	private String resultdata;

	/**
	 * Excluded from Jackson serialization, so recoveries do not appear in this transaction's JSON.
	 */
	@JsonIgnore
	private List<Paymentservicerecovery> paymentservicerecoveries;

	/*
	 *  Also passes the id on to the attached recoveries.
	 */
	@Override
	public void setId(long id) {
		// The base id is set first, then copied to the recoveries attached at this moment.
		super.setId(id);
		this.setIdToSubobjects(id);
	}

	/**
	 * A null list is skipped. Recoveries attached after setId keep their own transaction id, so
	 * attach them first or call setId again.
	 */
	private void setIdToSubobjects(long id) {
		if (this.paymentservicerecoveries != null) {
			for (Paymentservicerecovery paymentservicerecovery : this.paymentservicerecoveries) {
				paymentservicerecovery.setPaymentservicetransaction_id(id);
			}
		}
	}
	
	public long getPaymentserviceprovider_id() {
		return paymentserviceprovider_id;
	}
	
	public void setPaymentserviceprovider_id(long paymentserviceprovider_id) {
		this.paymentserviceprovider_id = paymentserviceprovider_id;
	}
	
	public long getPaymentservicetransactiontype_id() {
		return paymentservicetransactiontype_id;
	}
	
	public void setPaymentservicetransactiontype_id(long paymentservicetransactiontype_id) {
		this.paymentservicetransactiontype_id = paymentservicetransactiontype_id;
	}
	
	public Long getProductorderPaymenttype_id() {
		return productorderPaymenttype_id;
	}

	public void setProductorderPaymenttype_id(Long productorderPaymenttype_id) {
		this.productorderPaymenttype_id = productorderPaymenttype_id;
	}

	public String getCodeinternal() {
		return codeinternal;
	}
	
	public void setCodeinternal(String codeinternal) {
		this.codeinternal = codeinternal;
	}
	
	public String getCodeprovider() {
		return codeprovider;
	}
	
	public void setCodeprovider(String codeprovider) {
		this.codeprovider = codeprovider;
	}
	
	public String getRequestdate() {
		return requestdate;
	}
	
	public void setRequestdate(String requestdate) {
		this.requestdate = requestdate;
	}
	
	public String getRequestdata() {
		return requestdata;
	}
	
	public void setRequestdata(String requestdata) {
		this.requestdata = requestdata;
	}

	public String getResultdata() {
		return resultdata;
	}

	public void setResultdata(String resultdata) {
		this.resultdata = resultdata;
	}
	
	@JsonIgnore
	public List<Paymentservicerecovery> getPaymentservicerecoveries() {
		return paymentservicerecoveries;
	}

	/**
	 * Replaces the list without updating the recoveries' transaction id.
	 */
	public void setPaymentservicerecoveries(List<Paymentservicerecovery> paymentservicerecoveries) {
		this.paymentservicerecoveries = paymentservicerecoveries;
	}
	
	/**
	 * Creates the list on first use. The added recovery's paymentservicetransaction_id is left as
	 * it is.
	 */
	public void addPaymentservicerecovery(Paymentservicerecovery paymentservicerecovery) {
		if (this.paymentservicerecoveries == null) {
			this.paymentservicerecoveries = new ArrayList<Paymentservicerecovery>();
		}
		this.paymentservicerecoveries.add(paymentservicerecovery);
	}
	
}

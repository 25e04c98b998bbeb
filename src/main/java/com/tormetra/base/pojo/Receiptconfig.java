/*
 * Holds receipt print settings as plain data: a description, a print type id for receipts and a
 * second one for zbon, two zbon flags and an optional person id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Receiptconfig extends SyncBase {
	
	private String description;
	private long receiptprinttype_id;
	/**
	 * Both print type ids are primitive longs and never null, while zbonlogin_person_id is boxed
	 * and may be null.
	 */
	private long zbon_receiptprinttype_id;
	private boolean zbonproductdetails; 
	private boolean zbonviewallowed;
	private Long zbonlogin_person_id;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getReceiptprinttype_id() {
		return receiptprinttype_id;
	}

	public void setReceiptprinttype_id(long receiptprinttype_id) {
		this.receiptprinttype_id = receiptprinttype_id;
	}

	public long getZbon_receiptprinttype_id() {
		return zbon_receiptprinttype_id;
	}

	public void setZbon_receiptprinttype_id(long zbon_receiptprinttype_id) {
		this.zbon_receiptprinttype_id = zbon_receiptprinttype_id;
	}

	public boolean isZbonproductdetails() {
		return zbonproductdetails;
	}

	public void setZbonproductdetails(boolean zbonproductdetails) {
		this.zbonproductdetails = zbonproductdetails;
	}

	public boolean isZbonviewallowed() {
		return zbonviewallowed;
	}

	public void setZbonviewallowed(boolean zbonviewallowed) {
		this.zbonviewallowed = zbonviewallowed;
	}

	public Long getZbonlogin_person_id() {
		return zbonlogin_person_id;
	}

	public void setZbonlogin_person_id(Long zbonlogin_person_id) {
		this.zbonlogin_person_id = zbonlogin_person_id;
	}

}

/*
 * Device record built on IdentityBase, holding a status, a uid string, an order number and a
 * location id. status is a primitive that defaults to 0, while numericalorder and locationid are
 * boxed and stay null until set.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.common.pojo.IdentityBase;

public class SimpleDevice extends IdentityBase
{
	private long status;
	
	private String uid;
	
	private Long numericalorder;
	
	private Long locationid;

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Long getNumericalorder() {
		return numericalorder;
	}

	public void setNumericalorder(Long numericalorder) {
		this.numericalorder = numericalorder;
	}

	public Long getLocationid() {
		return locationid;
	}

	public void setLocationid(Long locationid) {
		this.locationid = locationid;
	}
	
}

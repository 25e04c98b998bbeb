/*
 * Wraps one IdrangeRequest in a single field, putting one named level around the request.
 */
package com.tormetra.android.synclog;

public class IdrangeRequestWrapper {
	private IdrangeRequest idrangeRequest;

	public IdrangeRequest getIdrangeRequest() {
		return idrangeRequest;
	}

	public void setIdrangeRequest(IdrangeRequest idrangeRequest) {
		this.idrangeRequest = idrangeRequest;
	}
	
}

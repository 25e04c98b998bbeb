/*
 * Wraps one IdrangeResponse in a single field, putting one named level around the response.
 */
package com.tormetra.android.synclog;

public class IdrangeResponseWrapper {
	private IdrangeResponse idrangeResponse;

	public IdrangeResponse getIdrangeResponse() {
		return idrangeResponse;
	}

	public void setIdrangeResponse(IdrangeResponse idrangeResponse) {
		this.idrangeResponse = idrangeResponse;
	}
	
}

/*
 * Entry of the idrangeCheck list in IdrangeResponse, pairing a remote range id and a last id with
 * a validity flag. The ids are boxed, so they stay null until set, while valid defaults to false.
 */
package com.tormetra.android.synclog;

public class Clientidcheck 
{
	private Long last;

	private Long remoteId;

	private boolean valid;

	public Long getLast() {
		return last;
	}

	public void setLast(Long last) {
		this.last = last;
	}

	public Long getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(Long remoteid) {
		this.remoteId = remoteid;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
}

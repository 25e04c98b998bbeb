/*
 * Entry of the current range list in IdrangeRequest, giving a remote range id and its last id;
 * both are boxed and null until set.
 */
package com.tormetra.android.synclog;

public class Clientidrange {

	private Long remoteId;
	
	private Long last;

	public Long getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(Long remoteid) {
		this.remoteId = remoteid;
	}

	public Long getLast() {
		return last;
	}

	public void setLast(Long last) {
		this.last = last;
	}
	
}

package com.tormetra.android.synclog;

/**
 * One id range as the server hands it out: first and last id and the server's id of the range
 * (stored as IdRange.remoteId).
 */
public class Remoteidrange {

	private long first;

	private long last;

	private long idorigin;

	public long getFirst() {
		return first;
	}

	public void setFirst(long first) {
		this.first = first;
	}

	public long getLast() {
		return last;
	}

	public void setLast(long last) {
		this.last = last;
	}

	public long getIdorigin() {
		return idorigin;
	}

	public void setIdorigin(long idorigin) {
		this.idorigin = idorigin;
	}

}

package com.tormetra.android.synclog;

import com.tormetra.android.common.pojo.IdentityBase;

/**
 * A class for the ID ranges that are provided
 * by the servers for a given device. The servers
 * will deliver more ID ranges when the devices need
 * to create new data.
 *
 */

public class IdRange extends IdentityBase {
	
	/**
	 * The next ID that may be used
	 */
	private long next;
	
	/**
	 * The last ID kept in range
	 */
	private long end;

	/**
	 * The ID as it is on the server
	 */
	private long remoteId;

	/**
	 * If this ID range was already linked from the server
	 */
	private boolean valid;

	/**
	 * The next id is handed out from this range. The end is the last id of the range.
	 */
	public long getNext() {
		return next;
	}

	public void setNext(long next) {
		this.next = next;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public long getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(long remoteId) {
		this.remoteId = remoteId;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	@Override
	public String toString() {
		return "id = " + getId()
				+ ", next = " + getNext()
				+ ", end = " + getEnd()
				+ ", remoteId = " + getRemoteId()
				+ ", valid = " + isValid();
	}

}

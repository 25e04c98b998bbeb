package com.tormetra.android.synclog;

import java.util.List;

/**
 * This class represents a server answer if more
 * ID ranges were requested from the client.
 * This response may hold an error flag if something
 * in the ID range request was wrong.
 *
 */

public class IdrangeResponse {

	/**
	 * New ranges from the server. The check list reports, per client range, whether it is valid.
	 */
	private List<Remoteidrange> idrange;

	private List<Clientidcheck> idrangeCheck;

	/**
	 * The response status of the service, e.g. if 
	 * suitable error occurred
	 */
	private long status;

	public List<Remoteidrange> getIdrange() {
		return idrange;
	}

	public void setIdrange(List<Remoteidrange> idrange) {
		this.idrange = idrange;
	}

	public List<Clientidcheck> getIdrangeCheck() {
		return idrangeCheck;
	}

	public void setIdrangeCheck(List<Clientidcheck> idrangeCheck) {
		this.idrangeCheck = idrangeCheck;
	}

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

}

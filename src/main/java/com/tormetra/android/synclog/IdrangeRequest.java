package com.tormetra.android.synclog;

import java.util.List;

/**
 * Instances of this class are used to request more
 * ID ranges from the servers.
 *
 */

public class IdrangeRequest {

	private String deviceid;

	/**
	 * Boxed, so it may be null when not set.
	 */
	private Long minIdsNeeded;

	private List<Clientidrange> currentIdrange;

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public Long getMinIdsNeeded() {
		return minIdsNeeded;
	}

	public void setMinIdsNeeded(Long minIdsNeeded) {
		this.minIdsNeeded = minIdsNeeded;
	}

	public List<Clientidrange> getCurrentIdrange() {
		return currentIdrange;
	}

	public void setCurrentIdrange(List<Clientidrange> currentIdrange) {
		this.currentIdrange = currentIdrange;
	}
	
}

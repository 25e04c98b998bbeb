/*
 * Mutable holder for the outcome of an update check; success starts false and every other field
 * null until a check strategy sets it.
 */
package com.tormetra.android.update.strategy.result;

public class CheckResult {

	public final static int PRIORITY_NONE = 0;
	public final static int PRIORITY_CAN = 1;
	public final static int PRIORITY_MUST = 2;

	private boolean success;

	private Long priority;

	private String version;

	private String retrieveURL;
	private Long versionCode;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * Depends only on priority, not on success: null or 0 gives false, while any value above 0,
	 * such as 1 or 2, gives true.
	 */
	public boolean isUpdatable(){
		//newer version when priority > 0
		return (getPriority() != null && getPriority() > PRIORITY_NONE);
	}

	public Long getPriority() {
		return priority;
	}

	public void setPriority(Long priority) {
		this.priority = priority;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRetrieveURL() {
		return retrieveURL;
	}

	public void setRetrieveURL(String retrieveURL) {
		this.retrieveURL = retrieveURL;
	}

	public Long getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(Long versionCode) {
		this.versionCode = versionCode;
	}
}

package com.tormetra.android.update.strategy.result;

import android.net.Uri;

/**
 * Outcome of retrieving the update file; uri is the local file when successful.
 */
public class RetrieveResult {

	private boolean success;

	private Uri uri;

	public RetrieveResult() {
	}

	public RetrieveResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Uri getUri() {
		return uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}
}

package com.tormetra.android.update.strategy.result;

/**
 * Answer of a confirm step; not confirmed unless set.
 */
public class ConfirmResult {

	private boolean confirmed;

	public ConfirmResult() {
	}

	public ConfirmResult(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}
}

/*
 * Checked exception for ID range problems that carries only a message.
 */
package com.tormetra.android.synclog;

public class IdRangesException extends Exception {
	public IdRangesException(String message) {
		super(message);
	}
}

/*
 * A checked exception for key-pair creation or lookup failures, with the four usual Exception
 * constructors.
 */
package com.tormetra.sign.exception;

public class KeyException extends Exception {

	private static final long serialVersionUID = 1L;

	public KeyException() {
		super();
	}

	public KeyException(String message, Throwable cause) {
		super(message, cause);
	}

	public KeyException(String message) {
		super(message);
	}

	public KeyException(Throwable cause) {
		super(cause);
	}

}

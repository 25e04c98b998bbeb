/*
 * A checked exception for signing and hashing failures. HashableBase and SignHelperBase wrap
 * underlying causes in it through the Throwable constructor.
 */
package com.tormetra.sign.exception;

public class SignatureException extends Exception {

	private static final long serialVersionUID = 1L;

	public SignatureException() {
		super();
	}

	public SignatureException(String message, Throwable cause) {
		super(message, cause);
	}

	public SignatureException(String message) {
		super(message);
	}

	public SignatureException(Throwable cause) {
		super(cause);
	}

}

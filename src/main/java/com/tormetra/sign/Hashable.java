/*
 * Contract for objects that reduce their content to an int hash.
 */
package com.tormetra.sign;

import com.tormetra.sign.exception.SignatureException;

public interface Hashable {

	public int getHash() throws SignatureException;
}

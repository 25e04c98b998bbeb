/*
 * Factory that builds a Signable for a given timestamp.
 */
package com.tormetra.sign;

public interface SignableCreator<T extends Signable> {

	public T createSignable(long timestamp);
	
}

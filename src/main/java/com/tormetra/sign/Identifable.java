/*
 * Contract for objects that expose a boxed Long identifier.
 */
package com.tormetra.sign;

public interface Identifable {

	public Long getId();
	
}

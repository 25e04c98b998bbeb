/*
 * Wraps one SimpleIdrange in a single field, putting one named level around it.
 */
package com.tormetra.android.synclog;

public class SimpleIdrangeWrapper {
	private SimpleIdrange simpleIdrange;

	public SimpleIdrange getSimpleIdrange() {
		return simpleIdrange;
	}

	public void setSimpleIdrange(SimpleIdrange simpleIdrange) {
		this.simpleIdrange = simpleIdrange;
	}
	
}

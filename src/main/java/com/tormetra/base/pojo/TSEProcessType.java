/*
 * Maps each constant to a display string: getName() returns "Kassenbeleg-V1" while name() returns
 * "KASSENBELEG_V1".
 */
package com.tormetra.base.pojo;

public enum TSEProcessType {
	KASSENBELEG_V1("Kassenbeleg-V1"),
	BESTELLUNG("Bestellung"),
	SONSTIGER_VORGANG("SonstigerVorgang");
	
	private String name;
	
	private TSEProcessType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}

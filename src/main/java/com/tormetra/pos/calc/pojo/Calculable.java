/*
 * Common contract for calculable objects: each exposes a numeric id.
 */
package com.tormetra.pos.calc.pojo;

public interface Calculable {
	public long getId();
}

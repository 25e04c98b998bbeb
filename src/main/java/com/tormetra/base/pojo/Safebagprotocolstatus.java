/*
 * Bag statuses with a stored id and a label; ids ignore declaration order, so CREATED has ordinal
 * 0 but id 4.
 */
package com.tormetra.base.pojo;

public enum Safebagprotocolstatus {
	CREATED(4L, "Erzeugt"),
	ON_THE_MOVE(1L, "Unterwegs"),
	ARRIVED(2L, "Angekommen"),
	COUNTED(3L, "Gezählt"),
	UNDER_CLARIFICATION(5L, "in Klärung"),
	LOST(6L, "Verloren");

	public final Long id;
	public final String description;

	private Safebagprotocolstatus(Long id, String description) {
		this.id = id;
		this.description = description;
	}
}

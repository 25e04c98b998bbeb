package com.tormetra.pos.calc.pojo;

/**
 * Id holder shared by the plain calculable holders.
 */
public abstract class SimpleCalculableBase implements Calculable {

	private long id;

	public SimpleCalculableBase() {
	}

	public SimpleCalculableBase(long id) {
		this.id = id;
	}

	@Override
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}

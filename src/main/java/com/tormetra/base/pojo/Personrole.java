/*
 * Holds a link between a person id and a role id, with validfrom and validtil bounds, as a plain
 * SyncBase data object.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Personrole extends SyncBase {

	/**
	 * Both bounds are primitives, so an unset bound reads as 0, and nothing here checks that
	 * validfrom comes before validtil.
	 */
	private long validfrom;
	private long validtil;
	private long person_id;
	private long role_id;

	public long getValidfrom() {
		return validfrom;
	}

	public void setValidfrom(long validfrom) {
		this.validfrom = validfrom;
	}

	public long getValidtil() {
		return validtil;
	}

	public void setValidtil(long validtil) {
		this.validtil = validtil;
	}

	public long getPerson_id() {
		return person_id;
	}

	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}

	public long getRole_id() {
		return role_id;
	}

	public void setRole_id(long role_id) {
		this.role_id = role_id;
	}
	
}

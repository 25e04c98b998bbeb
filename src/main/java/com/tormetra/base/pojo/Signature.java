/*
 * Mutable signature record: the signature string, its creator id, a creation time, the target
 * object and table ids, and a hash version. SyncHashBase holds one of these alongside a separate
 * signature_id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Signature extends SyncBase {
	
	/**
	 * Fields are package-private, so same-package code can set them without the setters.
	 */
	String signature;
	long signcreator_id;
	long created;
	Long objectid; // <corresponding id>
	Long wisystemtable_id; // Table of <corresponding id>
	/**
	 * Same long type as the hashversion argument of SyncHashBase.getCustomHash.
	 */
	long hashversion;
	
	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public long getSigncreator_id() {
		return signcreator_id;
	}

	public void setSigncreator_id(long signcreator_id) {
		this.signcreator_id = signcreator_id;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public Long getObjectid() {
		return objectid;
	}

	public void setObjectid(Long objectid) {
		this.objectid = objectid;
	}

	public Long getWisystemtable_id() {
		return wisystemtable_id;
	}

	public void setWisystemtable_id(Long wisystemtable_id) {
		this.wisystemtable_id = wisystemtable_id;
	}

	public long getHashversion() {
		return hashversion;
	}

	public void setHashversion(long hashversion) {
		this.hashversion = hashversion;
	}
}

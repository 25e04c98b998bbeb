/*
 * Base for synced records that can be signed: subclasses supply the bytes to hash for a given hash
 * version, getCustomHash reduces them to an int through HashHelperBase, and sign passes that int
 * to an EncryptHelper created by reflection. The signature and signature_id fields are stored
 * independently.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.wisecurity.EncryptHelper;
import com.tormetra.wisecurity.HashHelperBase;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.codehaus.jackson.annotate.JsonIgnore;

public abstract class SyncHashBase extends SyncBase{

	private Long signature_id;
	private Signature signature;
	private boolean invalid;
	
	public Long getSignature_id() {
		return signature_id;
	}
	public void setSignature_id(Long signature_id) {
		this.signature_id = signature_id;
	}
	public boolean isInvalid() {
		return invalid;
	}
	public void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}
	public Signature getSignature() {
		return signature;
	}
	public void setSignature(Signature signature) {
		this.signature = signature;
	}
	
	/**
	 * Uses getCurrentHashversion, not a stored version; on an instantiation, access, algorithm or
	 * I/O failure it prints the stack trace and returns null, so callers must handle null. The
	 * helper class needs an accessible no-argument constructor.
	 */
	public String sign(Class<? extends EncryptHelper> helperClass, long processing_id){
		
		
		try {
			EncryptHelper helper = helperClass.newInstance();
			int customHash = getCustomHash(processing_id, getCurrentHashversion());
			WiLog.d(SyncHashBase.class.getName(), "Hash: "+ customHash);
			return helper.sign(customHash);
		}
		catch (InstantiationException | NoSuchAlgorithmException | IllegalAccessException | IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public int getCustomHash(Long operation_processing_id, long hashversion) throws IOException, NoSuchAlgorithmException {
		byte[] encodedhash = getCustomHashData(operation_processing_id, hashversion);
		HashHelperBase hashhelper = new HashHelperBase();
		return hashhelper.getCustomHash(encodedhash);
	}
	
	public abstract long getCurrentHashversion();
	public abstract byte[] getCustomHashData(Long operation_processing_id, long hashversion);
	@JsonIgnore
	public abstract long getWisystemtable_id();
}

package com.tormetra.sign;

import com.tormetra.base.pojo.Signature;

import java.util.List;

/**
 * Entity with fields for public key and encrypted signature.
 * Use for verification.
 */
public interface VerifiableSignable extends Signable {

	public String getPublickey();

	public void setPublickey(String publickey);

	public String getEncrypted();

	public void setEncrypted(String encrypted);

	public Signature getSignature();

	public void setSignature(Signature signature);

	/**
	 * Get possible variants of signable.
	 */
	public List<? extends SignableVariant<? extends Signable>> getVariants();
}

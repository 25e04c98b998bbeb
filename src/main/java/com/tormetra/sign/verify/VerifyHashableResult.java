package com.tormetra.sign.verify;

import com.tormetra.sign.VerifiableHashable;

/**
 * Outcome of SimpleSignHelper.verify: the checked object, whether its signature matches one of its hash variants,
 * and the version of that variant (null if none matched).
 */
public class VerifyHashableResult {

	private VerifiableHashable<?> verifiable;
	private boolean valid;
	private Integer validhashversion;

	public VerifiableHashable<?> getVerifiable() {
		return verifiable;
	}

	public void setVerifiable(VerifiableHashable<?> verifiable) {
		this.verifiable = verifiable;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public Integer getValidhashversion() {
		return validhashversion;
	}

	public void setValidhashversion(Integer validhashversion) {
		this.validhashversion = validhashversion;
	}
}

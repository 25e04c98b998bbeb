/*
 * Instantiates signable and verifiable wrappers by reflection through their no-argument
 * constructors and fills in their fields. Subclasses call these helpers from their Creator
 * methods.
 */
package com.tormetra.sign.create;

import com.tormetra.sign.Signable;
import com.tormetra.sign.VerifiableSignable;
import com.tormetra.base.pojo.Publickey;
import com.tormetra.base.pojo.Signature;

public abstract class CreatorBase<T1 extends Signable, T2 extends VerifiableSignable> implements Creator<T1, T2> {

	/**
	 * The class needs an accessible no-argument constructor. Any instantiation or setter failure
	 * is printed and yields null, and a half-built instance is never returned.
	 */
	protected T1 initSignable(Class<T1> clazz, Object object){
		T1 signable = null;
		try {
			signable = clazz.newInstance();
			signable.setObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signable;
	}

	protected T2 initVerifiable(Class<T2> clazz, Object object, Signature signature, Publickey publickey){
		T2 verifiable = null;
		// A null signature gives null at once, with nothing printed. A missing public key also
		// gives null, but prints a warning first.
		if(signature == null){
			return null;
		}
		if(publickey == null){
			System.out.println("WARNING! NO PUBLIC KEY TO VERIFIFY "+clazz.getName());
			return null;
		}
		try {
			verifiable = clazz.newInstance();
			verifiable.setObject(object);
			verifiable.setEncrypted(signature.getSignature());
			verifiable.setPublickey(publickey.getPublickey());
			// The signature's creation time becomes the verifiable's timestamp.
			verifiable.setTimestamp(signature.getCreated());
			verifiable.setSignature(signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verifiable;
	}

}

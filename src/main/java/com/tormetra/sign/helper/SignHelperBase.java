package com.tormetra.sign.helper;

import com.tormetra.sign.DateUtils;
import com.tormetra.sign.KeyCreator;
import com.tormetra.sign.Signable;
import com.tormetra.sign.SignatureUtils;
import com.tormetra.sign.create.Creator;
import com.tormetra.sign.exception.KeyException;
import com.tormetra.sign.exception.SignatureException;
import com.tormetra.base.pojo.Signature;
import com.tormetra.base.pojo.Signcreator;

import java.io.IOException;
import java.security.KeyPair;

/**
 * Signs objects with the private key of a pair that is created on first use. sign(Class, Object)
 * finds a Creator to wrap the object. sign(Signable) first makes sure a key pair exists, creating
 * the pair, the Signcreator and its public-key record if needed. It then hashes the signable
 * against the current epoch milliseconds, encrypts that hash with the private key, and has the
 * subclass build a Signature from the Base64 text. Subclasses supply the KeyCreator, Signature
 * construction, and the config and creator lookups.
 */
public abstract class SignHelperBase implements SigncreatorConfig, PublickeyConfig, ICreator {


	public void sign(Class<? extends Signable> signableClass, Object object) throws SignatureException {		
		// When no Creator matches, signable is null. The later getHash call then fails, and the
		// failure arrives as a SignatureException.
		Signable signable = createSignable(signableClass, object);
		sign(signable);
	}

	public <T extends Signable> Signable createSignable(Class<T> signableClass, Object object) {
		Creator creator = getCreatorBySignableClass(signableClass);
		if(creator != null){
			return creator.createSignable(object);
		} else {
			return null;
		}
	}
	
	public <T extends Signable> Signature sign(T signable) throws SignatureException {
		try {
			// maybeInit runs first so that, on first use, the key pair, Signcreator and public key
			// are set up before getSigncreator and getKeyPair are read.
			maybeInit();
			Signcreator signcreator = getSigncreator();
			return createSignature(signable, signcreator);
		} catch(Exception e){
			// Every failure, including a SignatureException from createSignature, is wrapped one
			// more time here.
			throw new SignatureException(e);
		}
	}

	private <T extends Signable> Signature createSignature(T signable, Signcreator signcreator) throws SignatureException  {

		try {
			// The variable holds epoch milliseconds from getNowUTC. The same value is hashed into
			// the signable and passed on to the subclass, so the Signature can carry the exact
			// time used in the hash.
			long secsSince1970 = DateUtils.getNowUTC();
			int hash = signable.getHash(secsSince1970);
			// getKeyPair is read again here. After maybeInit it returns the pair created or found
			// there.
			String encrypted = SignatureUtils.encrypt(getKeyPair().getPrivate(), hash);
			Signature signature = createSignature(encrypted, signcreator, signable, secsSince1970);
			return signature;
		} catch(Exception e){
			throw new SignatureException(e);
		}

	}
	/**
	 * The subclass turns the Base64 encrypted hash, the creator, the signable and the time into a
	 * Signature.
	 */
	protected abstract Signature createSignature(String encrypted, Signcreator signcreator, Object object, long secsSince1970);

	protected  void maybeInit() throws IOException, KeyException {
		// hasKeyPair asks the KeyCreator for the current pair, and only a null result creates a
		// new one. initSigncreator runs before initPublickey receives its result.
		if(!hasKeyPair()){
			KeyPair keyPair = createNewKeyPair();
			initPublickey(initSigncreator(), keyPair.getPublic());
		}
	}

	protected boolean hasKeyPair() throws KeyException{
		return getKeyPair() != null;
	}

	protected KeyPair getKeyPair() throws KeyException{
		return getKeyCreator().getKeyPair();
	}

	protected KeyPair createNewKeyPair() throws KeyException {
		return getKeyCreator().createNewKeyPair();
	}

	protected abstract KeyCreator getKeyCreator();

}

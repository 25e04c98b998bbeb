/*
 * Builds two wrappers of an object: a signable one for signing, and a verifiable one that joins
 * the object with its stored Signature and Publickey. Creator also reports the classes it
 * produces. SignHelperBase obtains a Creator through ICreator.
 */
package com.tormetra.sign.create;

import com.tormetra.sign.Signable;
import com.tormetra.sign.VerifiableSignable;
import com.tormetra.base.pojo.Publickey;
import com.tormetra.base.pojo.Signature;

public interface Creator<T1 extends Signable, T2 extends VerifiableSignable> {

	public T1 createSignable(Object object);

	public T2 createVerifiable(Object object, Signature signature, Publickey publickey);

	public Class<? extends Signable> getSignableClass();

	public Class<? extends VerifiableSignable> getVerifiableClass();

}

/*
 * Sets up the public-key record for a Signcreator from a newly made key and returns the Publickey
 * record. SignHelperBase.maybeInit calls initPublickey right after creating a key pair.
 */
package com.tormetra.sign.helper;

import com.tormetra.sign.exception.KeyException;
import com.tormetra.base.pojo.Publickey;
import com.tormetra.base.pojo.Signcreator;

import java.io.IOException;
import java.security.PublicKey;

public interface PublickeyConfig {

	public void initPublickey(Signcreator signcreator, PublicKey publicKey) throws IOException, KeyException;

	public Publickey getPublickey() throws IOException, KeyException;
}

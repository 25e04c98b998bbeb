/*
 * Creates a new key pair or returns the current one. SignHelperBase treats null as no pair.
 */
package com.tormetra.sign;

import com.tormetra.sign.exception.KeyException;

import java.security.KeyPair;

public interface KeyCreator {

    public KeyPair createNewKeyPair() throws KeyException;

    public KeyPair getKeyPair() throws KeyException;

}

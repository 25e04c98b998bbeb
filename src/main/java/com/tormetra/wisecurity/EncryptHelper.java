package com.tormetra.wisecurity;

/**
 * Signs a hash value with the device's private key. Implementations need a public no-argument
 * constructor: they are created by class (SyncHashBase.sign).
 */
public interface EncryptHelper {

    /**
     * Returns the Base64 signature of the hash, or null if it cannot be made.
     */
    String sign(int hash);
}

package com.tormetra.wisecurity;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reduces data to an int: the first four bytes of its SHA-256 digest. Same bytes, same hash.
 */
public class HashHelperBase {

    public int getCustomHash(byte[] data) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        return ByteBuffer.wrap(digest).getInt();
    }
}

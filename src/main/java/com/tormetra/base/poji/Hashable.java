/*
 * Contract for objects that supply bytes to hash for a given version and accept the resulting
 * Hash.
 */
package com.tormetra.base.poji;

import com.tormetra.base.pojo.Hash;

public interface Hashable {

    public byte[] getHashData(int hashversion);
    public int getCurrentHashversion();
    void setHash(Hash hash);
}

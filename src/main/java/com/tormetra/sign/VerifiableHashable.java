/*
 * A Hashable that also carries the public key text, the Base64 encrypted hash, and a list of
 * versioned variants. SimpleSignHelper.verify checks each variant's hash against the encrypted
 * text.
 */
package com.tormetra.sign;

import java.util.List;

public interface VerifiableHashable<T extends HashableVariant<? extends Hashable>> extends Hashable {

    public String getPublickey();

    public void setPublickey(String publickey);

    public String getEncrypted();

    public void setEncrypted(String encrypted);

    public int getCurrentHashversion();

    public List<T> getVariants();
}

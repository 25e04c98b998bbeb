package com.tormetra.sign;

/**
 * Versioning for Signable.
 */
public interface SignableVariant<T extends Signable> extends HashableVariant<T> {

}

/*
 * A Hashable standing for one numbered version of a parent's hash.
 */
package com.tormetra.sign;

/**
 * Versioning for Hashable.
 */
public interface HashableVariant<T extends Hashable> extends Hashable {

    public T getParent();

    public Integer getVersion();

    public String getDescription();
}

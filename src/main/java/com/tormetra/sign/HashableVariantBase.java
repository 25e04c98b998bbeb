/*
 * Keeps the parent, version and description given at construction and inherits serialization-based
 * hashing from HashableBase. Subclasses only need to supply writeHashData. No setters exist, so
 * the values are fixed once the object is built.
 */
package com.tormetra.sign;

public abstract class HashableVariantBase<T extends Hashable> extends HashableBase implements HashableVariant<T> {

	private T parent;
	private Integer version;
	private String description;

	public HashableVariantBase(T parent, Integer version, String description) {
		super();
		this.parent = parent;
		this.version = version;
		this.description = description;
	}

	@Override
	public T getParent() {
		return parent;
	}

	@Override
	public Integer getVersion() {
		return version;
	}

	@Override
	public String getDescription() {
		return description;
	}

}

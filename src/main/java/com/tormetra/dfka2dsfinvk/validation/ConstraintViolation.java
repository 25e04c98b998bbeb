package com.tormetra.dfka2dsfinvk.validation;

import java.util.Objects;

/**
 * One broken rule: the object validated from (root), what is wrong, and the path of the property below the root
 * (e.g. "cashPointClosing.transactions[3].head.number").
 */
public final class ConstraintViolation<T> {

    private final T rootBean;
    private final String message;
    private final String propertyPath;

    public ConstraintViolation(T rootBean, String message, String propertyPath) {
        this.rootBean = rootBean;
        this.message = message;
        this.propertyPath = propertyPath;
    }

    public T getRootBean() {
        return rootBean;
    }

    public String getMessage() {
        return message;
    }

    public String getPropertyPath() {
        return propertyPath;
    }

    /**
     * Equal when reported for the same root object (identity), path and message, so a set merges repeated reports.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConstraintViolation)) return false;
        ConstraintViolation<?> other = (ConstraintViolation<?>) o;
        return rootBean == other.rootBean && Objects.equals(message, other.message)
                && Objects.equals(propertyPath, other.propertyPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(rootBean), message, propertyPath);
    }

    @Override
    public String toString() {
        return propertyPath + ": " + message;
    }
}

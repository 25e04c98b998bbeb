package com.tormetra.dfka2dsfinvk.validation;

import java.util.Set;

/**
 * An object that checks its own rules and those of the objects it holds.
 */
public interface Validatable<T> {

    Set<ConstraintViolation<T>> validate();
}

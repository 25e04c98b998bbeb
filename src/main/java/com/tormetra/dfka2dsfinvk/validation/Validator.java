package com.tormetra.dfka2dsfinvk.validation;

import java.util.Set;

/**
 * Checks one value of a property; violations are reported on the context object under the given path.
 */
public interface Validator<T> {

    <C> Set<ConstraintViolation<C>> validate(T value, C context, String propertyPath);
}

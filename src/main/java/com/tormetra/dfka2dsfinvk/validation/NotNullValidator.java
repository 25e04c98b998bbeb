/*
 * Reports a missing value: a null value gives one "must not be null" violation on the context
 * under the given path, and any other value gives an empty set.
 */
package com.tormetra.dfka2dsfinvk.validation;

import java.util.HashSet;
import java.util.Set;

public class NotNullValidator<T> implements Validator<T> {

    public NotNullValidator() {
    }

    @Override
    public <C> Set<ConstraintViolation<C>> validate(T value, C context, String propertyPath) {
        Set<ConstraintViolation<C>> violations = new HashSet<>();
        if (value == null) violations.add(new ConstraintViolation<>(context, "must not be null", propertyPath));
        return violations;
    }
}

package com.tormetra.dfka2dsfinvk.validation;

import java.util.HashSet;
import java.util.Set;

/**
 * Validates a nested object with its own rules and reports its violations on the context object, below the
 * property path ("head.company.name").
 */
public class ContextualValidator<T extends Validatable<?>> implements Validator<T> {

    private final boolean nullable;

    public ContextualValidator(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    public <C> Set<ConstraintViolation<C>> validate(T value, C context, String propertyPath) {
        Set<ConstraintViolation<C>> violations = new HashSet<>();
        if (value == null) {
            if (!nullable) violations.add(new ConstraintViolation<>(context, "must not be null", propertyPath));
            return violations;
        }
        for (ConstraintViolation<?> nested : value.validate()) {
            violations.add(new ConstraintViolation<>(context, nested.getMessage(), propertyPath + "." + nested.getPropertyPath()));
        }
        return violations;
    }
}

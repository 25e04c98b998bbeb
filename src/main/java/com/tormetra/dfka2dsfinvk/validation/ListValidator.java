/*
 * Validates a list by first checking it for null, then passing each element with an indexed path
 * to one element validator, reporting every violation on the given context.
 */
package com.tormetra.dfka2dsfinvk.validation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Validates each element with the element validator under "property[index]".
 */
public class ListValidator<E> implements Validator<List<? extends E>> {

    /**
     * A null list is accepted when true, else reported as must not be null; an empty list yields
     * no violations either way.
     */
    private final boolean nullable;
    private final Validator<? super E> elementValidator;

    public ListValidator(boolean nullable, Validator<? super E> elementValidator) {
        this.nullable = nullable;
        this.elementValidator = elementValidator;
    }

    @Override
    public <C> Set<ConstraintViolation<C>> validate(List<? extends E> value, C context, String propertyPath) {
        Set<ConstraintViolation<C>> violations = new HashSet<>();
        if (value == null) {
            // Returns early, so a null list reaches no element check.
            if (!nullable) violations.add(new ConstraintViolation<>(context, "must not be null", propertyPath));
            return violations;
        }
        // For path transactions the third element is checked as transactions[2]; null elements go
        // to the element validator, which decides.
        for (int i = 0; i < value.size(); i++) {
            violations.addAll(elementValidator.validate(value.get(i), context, propertyPath + "[" + i + "]"));
        }
        return violations;
    }
}

/*
 * Checks a string against optional inclusive length bounds and a pattern, adding one violation for
 * each failed check, so several can be reported together. A null string is reported only when not
 * nullable, and it skips the other checks.
 */
package com.tormetra.dfka2dsfinvk.validation;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Length bounds are inclusive; a null bound or pattern is not checked. The pattern must match the whole value.
 */
public class StringValidator implements Validator<String> {

    private final boolean nullable;
    private final Integer minLength;
    private final Integer maxLength;
    private final Pattern pattern;

    public StringValidator(boolean nullable, Integer minLength, Integer maxLength, Pattern pattern) {
        this.nullable = nullable;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.pattern = pattern;
    }

    @Override
    public <C> Set<ConstraintViolation<C>> validate(String value, C context, String propertyPath) {
        Set<ConstraintViolation<C>> violations = new HashSet<>();
        if (value == null) {
            if (!nullable) violations.add(new ConstraintViolation<>(context, "must not be null", propertyPath));
            return violations;
        }
        // Length counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts
        // as two.
        if (minLength != null && value.length() < minLength) {
            violations.add(new ConstraintViolation<>(context, "length must be at least " + minLength, propertyPath));
        }
        if (maxLength != null && value.length() > maxLength) {
            violations.add(new ConstraintViolation<>(context, "length must be at most " + maxLength, propertyPath));
        }
        if (pattern != null && !pattern.matcher(value).matches()) {
            // The message quotes the raw regex source, e.g. "must match [0-9]+".
            violations.add(new ConstraintViolation<>(context, "must match " + pattern.pattern(), propertyPath));
        }
        return violations;
    }
}

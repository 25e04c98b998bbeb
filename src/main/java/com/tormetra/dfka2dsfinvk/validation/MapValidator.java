/*
 * Checks a map with string keys by running a key validator and a value validator over every entry
 * and merging their violations into one set. A null map gives one "must not be null" violation
 * when not nullable and is accepted otherwise. The key check and the value check of an entry share
 * one path, so a violation does not show whether the key or the value failed.
 */
package com.tormetra.dfka2dsfinvk.validation;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Validates each key and each value of a map; both are reported under "property[key]".
 */
public class MapValidator<V> implements Validator<Map<String, V>> {

    private final boolean nullable;
    private final Validator<? super String> keyValidator;
    private final Validator<? super V> valueValidator;

    public MapValidator(boolean nullable, Validator<? super String> keyValidator, Validator<? super V> valueValidator) {
        this.nullable = nullable;
        this.keyValidator = keyValidator;
        this.valueValidator = valueValidator;
    }

    @Override
    public <C> Set<ConstraintViolation<C>> validate(Map<String, V> value, C context, String propertyPath) {
        Set<ConstraintViolation<C>> violations = new HashSet<>();
        if (value == null) {
            if (!nullable) violations.add(new ConstraintViolation<>(context, "must not be null", propertyPath));
            return violations;
        }
        for (Map.Entry<String, V> entry : value.entrySet()) {
            // For property "tags" and key "a" the path is "tags[a]"; a null key gives
            // "tags[null]".
            String path = propertyPath + "[" + entry.getKey() + "]";
            violations.addAll(keyValidator.validate(entry.getKey(), context, path));
            violations.addAll(valueValidator.validate(entry.getValue(), context, path));
        }
        return violations;
    }
}

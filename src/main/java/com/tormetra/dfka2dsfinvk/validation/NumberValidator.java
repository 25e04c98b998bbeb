/*
 * Checks a number against optional digit counts and inclusive bounds, adding one violation for
 * each limit it breaks, so one value can produce several violations. A null number is reported
 * only when not nullable, and it skips all other checks.
 */
package com.tormetra.dfka2dsfinvk.validation;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * fractionDigits / integerDigits: most digits after / before the decimal point; min and max inclusive. A null
 * limit is not checked.
 */
public class NumberValidator implements Validator<Number> {

    private final boolean nullable;
    private final Integer fractionDigits;
    private final Integer integerDigits;
    private final BigDecimal min;
    private final BigDecimal max;

    public NumberValidator(boolean nullable, Integer fractionDigits, Integer integerDigits, BigDecimal min, BigDecimal max) {
        this.nullable = nullable;
        this.fractionDigits = fractionDigits;
        this.integerDigits = integerDigits;
        this.min = min;
        this.max = max;
    }

    @Override
    public <C> Set<ConstraintViolation<C>> validate(Number value, C context, String propertyPath) {
        Set<ConstraintViolation<C>> violations = new HashSet<>();
        if (value == null) {
            if (!nullable) violations.add(new ConstraintViolation<>(context, "must not be null", propertyPath));
            return violations;
        }
        // Other Number types are read through their toString form, so a Double 0.1 becomes exactly
        // 0.1 and not its binary expansion; a NaN or infinite Double has no decimal form, and the
        // constructor throws NumberFormatException for it.
        BigDecimal number = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
        // Trailing zeros are dropped before digits are counted, so 12.500 counts as 12.5: scale 1
        // gives 1 fraction digit, and precision 3 minus scale 1 gives 2 integer digits; 1200
        // becomes 1.2E+3, and precision 2 minus scale -2 still gives 4.
        BigDecimal stripped = number.stripTrailingZeros();
        if (fractionDigits != null && stripped.scale() > fractionDigits) {
            violations.add(new ConstraintViolation<>(context, "must have at most " + fractionDigits + " fraction digits", propertyPath));
        }
        if (integerDigits != null && stripped.precision() - stripped.scale() > integerDigits) {
            violations.add(new ConstraintViolation<>(context, "must have at most " + integerDigits + " integer digits", propertyPath));
        }
        // Bounds are checked on the unstripped value with compareTo, which ignores scale, so 5.00
        // passes a max of 5.
        if (min != null && number.compareTo(min) < 0) {
            violations.add(new ConstraintViolation<>(context, "must be at least " + min, propertyPath));
        }
        if (max != null && number.compareTo(max) > 0) {
            violations.add(new ConstraintViolation<>(context, "must be at most " + max, propertyPath));
        }
        return violations;
    }
}

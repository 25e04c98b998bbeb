/*
 * Wraps a percentage value that is read from and written to JSON as a bare number, forced to two
 * decimal places, and validates it through NumberValidator.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.TwoDigitSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

@Data
public class Percentage implements Validatable<Percentage> {
    @JsonValue
    @JsonSerialize(using = TwoDigitSerializer.class)
    private BigDecimal percentage;

    @JsonCreator
    public Percentage(BigDecimal percentage) {
        // RoundingMode.UNNECESSARY widens the scale without rounding. For example, 7.5 becomes
        // 7.50, but 7.555 throws ArithmeticException, and a null argument throws
        // NullPointerException.
        this.percentage = percentage.setScale(2, RoundingMode.UNNECESSARY);
    }

    /**
     * Replaces the Lombok setter so that values set after construction get the same scale
     * handling.
     */
    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage.setScale(2, RoundingMode.UNNECESSARY);
    }

    @Override
    public Set<ConstraintViolation<Percentage>> validate() {
        var validator = new NumberValidator(
                false,
                2,
                3,
                BigDecimal.ZERO,
                BigDecimal.valueOf(100));
        return validator.validate(percentage, this, "percentage");
    }
}

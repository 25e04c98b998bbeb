/*
 * Holds a percentage as a BigDecimal fixed at two decimal places, which Jackson builds through the
 * constructor and writes as the bare value via TwoDigitSerializer. The constructor and the setter
 * apply the same scale rule, so validate always sees a two-place value.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.TwoDigitSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

import lombok.Data;

@Data
public class Percentage implements Validatable<Percentage> {

    @JsonValue
    @JsonSerialize(using = TwoDigitSerializer.class)
    private BigDecimal percentage;

    @JsonCreator
    public Percentage(BigDecimal percentage) {

        super();

        // UNNECESSARY forbids rounding: 12.5 becomes 12.50, but 12.345 throws ArithmeticException,
        // and a null argument throws NullPointerException.
        percentage = percentage.setScale(2, RoundingMode.UNNECESSARY);

        this.percentage = percentage;
    }

    public void setPercentage(BigDecimal percentage) {

        // Same scale rule as the constructor, so a later set cannot bypass it.
        percentage = percentage.setScale(2, RoundingMode.UNNECESSARY);

        this.percentage = percentage;
    }

    @Override
    public Set<ConstraintViolation<Percentage>> validate() {
        return new NumberValidator(false, 2, 3, BigDecimal.ZERO, BigDecimal.valueOf(100)).validate(percentage, this, "percentage");
    }

}

/*
 * Holds a percentage as a BigDecimal fixed at two decimal places. It is written to JSON as its
 * bare number through the two-digit serializer and checked by a number validator against the
 * bounds zero and one hundred.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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
    private BigDecimal percentage; //[0;100]

    @JsonCreator
    public Percentage(BigDecimal percentage){
        // UNNECESSARY rounding throws ArithmeticException instead of rounding, so 12.5 becomes
        // 12.50 but 12.345 fails; a null argument fails too.
        this.percentage = percentage.setScale(2, RoundingMode.UNNECESSARY);
    }

    public void setPercentage(BigDecimal percentage){
        // Applies the same scaling rule as the constructor, so a value set later can never hold
        // more than two decimals.
        this.percentage = percentage.setScale(2, RoundingMode.UNNECESSARY);
    }

    @Override
    public Set<ConstraintViolation<Percentage>> validate() {
        NumberValidator percentageValidator = new NumberValidator(
                false,
                2,
                3,
                BigDecimal.ZERO,
                BigDecimal.valueOf(100)
        );
        return percentageValidator.validate(percentage, this, "percentage");
    }
}

/*
 * Wraps a monetary value kept at exactly two decimal places; @JsonValue writes it as the bare
 * number through the two-digit serializer, and @JsonCreator builds it from one.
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
public class Amount implements Validatable<Amount> {

    @JsonValue
    @JsonSerialize(using = TwoDigitSerializer.class)
    private BigDecimal amount;

    @JsonCreator
    public Amount(BigDecimal amount) {
        // setScale with UNNECESSARY throws ArithmeticException when rounding would be needed: 12.5
        // becomes 12.50, but 12.345 fails. A null argument throws NullPointerException.
        this.amount = amount.setScale(2, RoundingMode.UNNECESSARY);
    }

    /**
     * Replaces the Lombok setter so that later assignments follow the same two-place rule as the
     * constructor.
     */
    public void setAmount(final BigDecimal amount) {
        this.amount = amount.setScale(2, RoundingMode.UNNECESSARY);
    }

    @Override
    public Set<ConstraintViolation<Amount>> validate() {
        return new NumberValidator(false, 2, 10, null, null)
                .validate(amount, this, "amount");
    }

}

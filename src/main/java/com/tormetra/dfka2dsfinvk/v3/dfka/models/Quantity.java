/*
 * Wraps a quantity as a BigDecimal held at exactly three decimal places, built by Jackson through
 * the constructor and written back as the bare value through ThreeDigitSerializer. The constructor
 * and the setter share the same scale rule, and validate hands the value to NumberValidator with
 * null as its last two arguments.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.ThreeDigitSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

import lombok.Data;

@Data
public class Quantity implements Validatable<Quantity> {

    @JsonValue
    @JsonSerialize(using = ThreeDigitSerializer.class)
    private BigDecimal quantity;

    @JsonCreator
    public Quantity(BigDecimal quantity) {

        super();

        // Scaling without rounding: 2.5 becomes 2.500, but 1.2345 throws ArithmeticException
        // instead of losing a digit; null throws NullPointerException.
        quantity = quantity.setScale(3, RoundingMode.UNNECESSARY);

        this.quantity = quantity;
    }

    public void setQuantity(BigDecimal quantity) {

        quantity = quantity.setScale(3, RoundingMode.UNNECESSARY);

        this.quantity = quantity;
    }

    @Override
    public Set<ConstraintViolation<Quantity>> validate() {
        return new NumberValidator(false, 3, 10, null, null).validate(quantity, this, "quantity");
    }

}

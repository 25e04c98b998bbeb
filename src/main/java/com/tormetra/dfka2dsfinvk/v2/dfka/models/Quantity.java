/*
 * Wraps a single decimal quantity that serializes as the bare JSON number and is held at exactly
 * three decimal places by both the constructor and the setter.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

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

    @JsonSerialize(using = ThreeDigitSerializer.class)
    @JsonValue
    private BigDecimal quantity;

    @JsonCreator
    public Quantity(BigDecimal quantity) {
        // RoundingMode.UNNECESSARY pads but never rounds. For example, 2.5 becomes 2.500, while
        // 1.2345 throws ArithmeticException, and a null argument fails on the method call.
        this.quantity = quantity.setScale(3, RoundingMode.UNNECESSARY);
    }

    /**
     * Replaces the Lombok-generated setter so that later updates follow the same three-digit scale
     * rule as the constructor.
     */
    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity.setScale(3, RoundingMode.UNNECESSARY);
    }

    @Override
    public Set<ConstraintViolation<Quantity>> validate() {
        // Only the one value is checked, with 3 and 10 passed as the NumberValidator's integer
        // arguments.
        return new NumberValidator(false, 3, 10, null, null).validate(this.quantity, this, "quantity");
    }

}

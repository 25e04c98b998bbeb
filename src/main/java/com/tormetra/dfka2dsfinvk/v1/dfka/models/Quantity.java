/*
 * Wraps a quantity as a BigDecimal fixed at three decimal places. It is serialized as a bare
 * number through the three-digit serializer and validated by a number validator that has no lower
 * or upper bound.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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
    public Quantity(BigDecimal quantity){
        // Rescaling with UNNECESSARY throws ArithmeticException when digits would be lost: 2.5
        // becomes 2.500, while 2.5004 is rejected; null input also fails.
        this.quantity = quantity.setScale(3, RoundingMode.UNNECESSARY);
    }

    public void setQuantity(BigDecimal quantity){
        this.quantity = quantity.setScale(3, RoundingMode.UNNECESSARY);
    }

    @Override
    public Set<ConstraintViolation<Quantity>> validate() {
        // Only the digit arguments 3 and 10 constrain the value, since both bounds are null.
        NumberValidator quantityValidator = new NumberValidator(
                false,
                3,
                10,
                null,
                null
        );
        return quantityValidator.validate(quantity, this, "quantity");
    }
}

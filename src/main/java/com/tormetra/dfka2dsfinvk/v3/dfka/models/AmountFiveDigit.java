/*
 * Wraps a BigDecimal that is rounded to five decimal places whenever it is built or set. It
 * appears in JSON as a bare number and is validated through a NumberValidator.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.FiveDigitSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

@Data
public class AmountFiveDigit implements Validatable<AmountFiveDigit> {

    @JsonValue
    @JsonSerialize(using = FiveDigitSerializer.class)
    private BigDecimal amount;

    /**
     * Jackson builds the object from the bare JSON number. HALF_UP rounding turns 1.234565 into
     * 1.23457 and 2.5 into 2.50000. A null amount throws NullPointerException.
     */
    @JsonCreator
    public AmountFiveDigit(final BigDecimal amount) {
        this.amount = amount.setScale(5, RoundingMode.HALF_UP);
    }

    /**
     * Replaces the setter Lombok would generate, so set values are rounded the same way. Because
     * every stored value has scale 5, the generated equals treats 2.5 and 2.50 as equal.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount.setScale(5, RoundingMode.HALF_UP);
    }

    @Override
    public Set<ConstraintViolation<AmountFiveDigit>> validate() {
        return new NumberValidator(false, 5, 10, null, null)
                .validate(this.amount, this, "amount");
    }
}

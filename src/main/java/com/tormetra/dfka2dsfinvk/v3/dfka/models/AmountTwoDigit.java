/*
 * Wraps a BigDecimal that is rounded to two decimal places whenever it is built or set. It appears
 * in JSON as a bare number and is validated through a NumberValidator.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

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
public class AmountTwoDigit implements Validatable<AmountTwoDigit> {

    @JsonValue
    @JsonSerialize(using = TwoDigitSerializer.class)
    private BigDecimal amount;

    /**
     * Jackson builds the object from the bare JSON number. HALF_UP rounding turns 10.005 into
     * 10.01 and 10.004 into 10.00. A null amount throws NullPointerException.
     */
    @JsonCreator
    public AmountTwoDigit(final BigDecimal amount) {
        this.amount = amount.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Keeps setter values at scale 2, so equals compares 3.1 and 3.10 as the same amount.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount.setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public Set<ConstraintViolation<AmountTwoDigit>> validate() {
        return new NumberValidator(false, 2, 10, null, null)
                .validate(this.amount, this, "amount");
    }
}

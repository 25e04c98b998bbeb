/*
 * Models a cash amount in one currency as a Lombok data bean bound to JSON. validate checks only
 * the amount and the custom fields, each through a ContextualValidator with a true flag, and
 * returns the collected violations.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.AmountTwoDigit;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

/**
 * Eindeutige Identifizierung eines Kassenmittelbetrages in der bezeichneten Währung.
 */
@Data
@JsonPropertyOrder({
    "currency_code",
    "amount",
    "custom_fields"
})
public class CashAmountByCurrency implements Validatable<CashAmountByCurrency> {

    // Bound to the JSON key currency_code and held as java.util.Currency, so Jackson turns the
    // code into a Currency instance; validate does not check this field.
    @JsonProperty("currency_code")
    private Currency currency;

    @JsonProperty("amount")
    private AmountTwoDigit amount;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<CashAmountByCurrency>> validate() {

        // A new set is built per call, and equal violations from the two checks are kept once.
        Set<ConstraintViolation<CashAmountByCurrency>> constraintViolations = new HashSet<>();

        //amount
        constraintViolations.addAll(new ContextualValidator<AmountTwoDigit>(true).validate(this.amount, this, "amount"));

        //customFields
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(this.customFields, this, "customFields"));

        return constraintViolations;

    }
}

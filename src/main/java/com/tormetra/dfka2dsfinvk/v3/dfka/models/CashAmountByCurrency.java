/*
 * Pairs a currency with a two-digit amount and optional custom fields. validate checks the amount
 * and the custom fields and returns their violations as one set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"currency_code", "amount", "custom_fields"})
public class CashAmountByCurrency implements Validatable<CashAmountByCurrency> {
    // Jackson writes a java.util.Currency as its currency code string; validate does not check
    // this field.
    @JsonProperty("currency_code")
    private Currency currency;
    @JsonProperty("amount")
    private AmountTwoDigit amount;
    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<CashAmountByCurrency>> validate() {
        Set<ConstraintViolation<CashAmountByCurrency>> constraintViolations = new HashSet<>();
        // The amount has already been rounded to two places by AmountTwoDigit before this check
        // runs.
        constraintViolations.addAll(new ContextualValidator(true).validate(this.amount, this, "amount"));
        constraintViolations.addAll(new ContextualValidator(true).validate(this.customFields, this, "customFields"));
        return constraintViolations;
    }

}

/*
 * Holds a payment's full and cash amounts, plus per-currency cash amounts and per-type payment
 * details, mapped to snake_case JSON keys. validate() checks the two Amount fields with one shared
 * ContextualValidator and the two lists with ListValidator, then returns every violation in one
 * set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;
import lombok.Data;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data class for a payment with its amounts and payment types
 */
@Data
@JsonPropertyOrder({"fullAmount", "cashAmount", "cashAmountsByCurrency", "paymentTypes"})
public class Payment implements Validatable<Payment> {

    @JsonProperty("full_amount")
    private Amount fullAmount;

    @JsonProperty("cash_amount")
    private Amount cashAmount;

    @JsonProperty("cash_amounts_by_currency")
    private List<CashAmountByCurrency> cashAmountsByCurrency;

    @JsonProperty("payment_types")
    private List<PaymentTypeInfo> paymentTypes;

    @Override
    public Set<ConstraintViolation<Payment>> validate() {
        Set<ConstraintViolation<Payment>> violations = new HashSet<>();

        // A single instance serves both Amount fields because they share type and flag; only the
        // value and the field name differ between the two calls.
        ContextualValidator<Amount> contextualValidator = new ContextualValidator<>(true);
        violations.addAll(contextualValidator.validate(fullAmount, this, "fullAmount"));
        violations.addAll(contextualValidator.validate(cashAmount, this, "cashAmount"));
        // Both lists follow the same pattern: the list itself is checked with flag true, and each
        // CashAmountByCurrency or PaymentTypeInfo element goes to a ValidatableValidator built
        // with false.
        violations.addAll(new ListValidator<CashAmountByCurrency>(true, new ValidatableValidator<>(false)).validate(cashAmountsByCurrency, this, "cashAmountsByCurrency"));
        violations.addAll(new ListValidator<PaymentTypeInfo>(true, new ValidatableValidator<>(false)).validate(paymentTypes, this, "paymentTypes"));

        return violations;
    }

}

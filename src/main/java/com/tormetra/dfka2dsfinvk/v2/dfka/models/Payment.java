/*
 * Models a payment record read from JSON and validates it. The two amount fields go through one
 * shared ContextualValidator, while the two lists go through ListValidator, which is handed a
 * ValidatableValidator for their elements. All violations are gathered into a single set returned
 * to the caller.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.AmountTwoDigit;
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

@Data
@JsonPropertyOrder({"fullAmount", "cashAmount", "cashAmountsByCurrency", "paymentTypes"})
public class Payment implements Validatable<Payment> {
    @JsonProperty(value = "full_amount")
    private AmountTwoDigit fullAmount;

    @JsonProperty(value = "cash_amount")
    private AmountTwoDigit cashAmount;

    @JsonProperty(value = "cash_amounts_by_currency")
    private List<CashAmountByCurrency> cashAmountsByCurrency;

    @JsonProperty(value = "payment_types")
    private List<PaymentTypeInfo> paymentTypes;

    @Override
    public Set<ConstraintViolation<Payment>> validate() {
        Set<ConstraintViolation<Payment>> violations = new HashSet<>();
        // One validator instance serves both amount fields, unlike the list checks below, which
        // each build their own.
        var validator = new ContextualValidator<>(true);
        violations.addAll(
                validator.validate(fullAmount, this, "fullAmount")
        );
        violations.addAll(
                validator.validate(cashAmount, this, "cashAmount")
        );
        // The outer ListValidator and the inner ValidatableValidator get different flags (true and
        // false), so the list field and its entries are checked under separate settings.
        violations.addAll(
                new ListValidator<CashAmountByCurrency>(
                       true,
                        new ValidatableValidator<>(false))
                    .validate(cashAmountsByCurrency, this, "cashAmountsByCurrency")
        );
        // Same outer and inner validator setup as for cashAmountsByCurrency, applied to
        // paymentTypes.
        violations.addAll(
                new ListValidator<PaymentTypeInfo>(
                        true,
                        new ValidatableValidator<>(false))
                        .validate(paymentTypes, this, "paymentTypes")
        );
        return violations;
    }
}

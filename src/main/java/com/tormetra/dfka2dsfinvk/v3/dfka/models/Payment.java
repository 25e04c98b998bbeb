/*
 * Holds a payment's full and cash amounts plus two lists, one of cash amounts per currency and one
 * of payment type entries, and validates them in validate. Both amounts pass through a single
 * shared ContextualValidator, and each list goes to a ListValidator holding a ValidatableValidator
 * for its elements; every result is merged into one set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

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

    @JsonProperty("full_amount")
    private AmountTwoDigit fullAmount;
    @JsonProperty("cash_amount")
    private AmountTwoDigit cashAmount;
    @JsonProperty("cash_amounts_by_currency")
    private List<CashAmountByCurrency> cashAmountsByCurrency;
    @JsonProperty("payment_types")
    private List<PaymentTypeInfo> paymentTypes;

    @Override
    public Set<ConstraintViolation<Payment>> validate() {

        Set<ConstraintViolation<Payment>> constraintViolations = new HashSet<>();
        // One validator serves both amounts because they share the type AmountTwoDigit; the field
        // name passed in each call keeps their violations apart.
        ContextualValidator<AmountTwoDigit> amountTwoDigitContextualValidator = new ContextualValidator<>(true);
        constraintViolations.addAll(amountTwoDigitContextualValidator.validate(fullAmount, this, "fullAmount"));
        constraintViolations.addAll(amountTwoDigitContextualValidator.validate(cashAmount, this, "cashAmount"));
        // A new ValidatableValidator is built for each list, typed by inference from the
        // ListValidator's element type.
        constraintViolations.addAll(new ListValidator<CashAmountByCurrency>(true, new ValidatableValidator<>(false)).validate(cashAmountsByCurrency, this, "cashAmountsByCurrency"));
        constraintViolations.addAll(new ListValidator<PaymentTypeInfo>(true, new ValidatableValidator<>(false)).validate(paymentTypes, this, "paymentTypes"));

        return constraintViolations;
    }
}

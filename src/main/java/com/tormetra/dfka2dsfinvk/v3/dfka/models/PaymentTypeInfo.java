/*
 * Holds one payment type entry, with its kind, name, amount, currency and foreign amount, and
 * validates the two amounts and the custom fields, merging their violations into one set. type,
 * name and currencyCode are not checked in validate.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.PaymentType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"type", "name", "amount", "currency_code", "foreign_amount", "custom_fields"})
public class PaymentTypeInfo implements Validatable<PaymentTypeInfo> {

    @JsonProperty("type")
    private PaymentType type;
    @JsonProperty("name")
    private String name;
    @JsonProperty("amount")
    private AmountTwoDigit amount;
    // Jackson reads this from an ISO 4217 code string through Currency.getInstance, so an unknown
    // code fails during deserialization rather than in validate.
    @JsonProperty("currency_code")
    private Currency currencyCode;
    @JsonProperty("foreign_amount")
    private AmountTwoDigit foreignAmount;
    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<PaymentTypeInfo>> validate() {

        Set<ConstraintViolation<PaymentTypeInfo>> constraintViolations = new HashSet<>();
        // Shared by amount and foreignAmount; the field name in each call tells their violations
        // apart.
        ContextualValidator<AmountTwoDigit> amountTwoDigitContextualValidator = new ContextualValidator<>(true);
        constraintViolations.addAll(amountTwoDigitContextualValidator.validate(amount, this, "amount"));
        constraintViolations.addAll(amountTwoDigitContextualValidator.validate(foreignAmount, this, "foreignAmount"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));

        return constraintViolations;
    }
}

/*
 * Holds the details of one payment type (its type, name, amount, currency, foreign amount and
 * custom fields) mapped to JSON keys by Jackson. validate() checks only the two Amount fields,
 * through one shared ContextualValidator, and the custom fields, then returns all violations in
 * one set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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

/**
 * Data class for the information on one payment type
 */
@Data
@JsonPropertyOrder({"type", "name", "amount", "currency_code", "foreign_amount", "custom_fields"})
public class PaymentTypeInfo implements Validatable<PaymentTypeInfo> {

    @JsonProperty("type")
    private PaymentType type;

    @JsonProperty("name")
    private String name;

    @JsonProperty("amount")
    private Amount amount;

    // Jackson binds the currency_code key to java.util.Currency, whose instances are identified by
    // ISO 4217 codes such as EUR.
    @JsonProperty("currency_code")
    private Currency currencyCode;

    @JsonProperty("foreign_amount")
    private Amount foreignAmount;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<PaymentTypeInfo>> validate() {
        // The fields type, name and currencyCode get no check in this method.
        Set<ConstraintViolation<PaymentTypeInfo>> violations = new HashSet<>();

        // The foreignAmount field goes through the same instance and flag as amount, so both
        // Amount fields are held to one rule.
        ContextualValidator<Amount> contextualValidator = new ContextualValidator<>(true);
        violations.addAll(contextualValidator.validate(amount, this, "amount"));
        violations.addAll(contextualValidator.validate(foreignAmount, this, "foreignAmount"));
        violations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));

        return violations;
    }
}

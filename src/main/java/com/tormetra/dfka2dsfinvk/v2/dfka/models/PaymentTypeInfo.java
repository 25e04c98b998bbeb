/*
 * Describes one payment type within a payment, bound from snake_case JSON keys, and validates its
 * amounts and custom fields through ContextualValidator, merging their violations into one set.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.AmountTwoDigit;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v2.shared.types.PaymentType;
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
    @JsonProperty(value = "type")
    private PaymentType type;

    @JsonProperty(value = "name")
    private String name;

    @JsonProperty(value = "amount")
    private AmountTwoDigit amount;

    // Bound as java.util.Currency, so Jackson turns the JSON string into a Currency instance
    // during deserialization, and a code it cannot resolve fails at binding time rather than in
    // validate.
    @JsonProperty(value = "currency_code")
    private Currency currencyCode;

    @JsonProperty(value = "foreign_amount")
    private AmountTwoDigit foreignAmount;

    @JsonProperty(value = "custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<PaymentTypeInfo>> validate() {
        // Only amount, foreignAmount and customFields are passed to validators. Type, name and
        // currencyCode are not checked by this method, so a null or empty name yields no violation
        // here.
        Set<ConstraintViolation<PaymentTypeInfo>> violations = new HashSet<>();
        var validator = new ContextualValidator<>(true);
        violations.addAll(
                validator.validate(amount, this, "amount")
        );
        violations.addAll(
                validator.validate(foreignAmount, this, "foreignAmount")
        );
        violations.addAll(
                new ContextualValidator<>(true)
                        .validate(customFields, this, "customFields")
        );
        return violations;
    }
}

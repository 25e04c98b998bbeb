/*
 * Holds a cash statement's business cases and payment, bound from JSON, and validates both.
 * validate checks the list element by element through a ListValidator wrapping a
 * ValidatableValidator, and checks the payment through a ContextualValidator. It then joins both
 * results into one set.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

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

@JsonPropertyOrder({"businessCases", "payment"})
@Data
public class CashStatement implements Validatable<CashStatement> {

    @JsonProperty("business_cases")
    private List<BusinessCase> businessCases;
    @JsonProperty("payment")
    private Payment payment;

    @Override
    public Set<ConstraintViolation<CashStatement>> validate() {
        Set<ConstraintViolation<CashStatement>> results = new HashSet<>();
        // Violations are collected in a HashSet, so equal violations from the two checks appear
        // only once, and the set keeps no order.
        results.addAll(new ListValidator<BusinessCase>(true, new ValidatableValidator<>(false)).validate(
                businessCases, this, "businessCases"));
        results.addAll(new ContextualValidator<>(true).validate(
                payment, this, "payment"));
        return results;
    }
}

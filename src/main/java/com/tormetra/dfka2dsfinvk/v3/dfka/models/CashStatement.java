/*
 * Models a cash statement made of business cases and a payment, mapped from snake_case JSON by
 * Jackson with Lombok accessors. validate() applies a ValidatableValidator to each business case
 * through a ListValidator and a ContextualValidator to the payment. It returns both results in one
 * set.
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

@JsonPropertyOrder({"businessCases", "payment"})
@Data
public class CashStatement implements Validatable<CashStatement> {

    @JsonProperty("business_cases")
    private List<BusinessCase> businessCases;

    @JsonProperty("payment")
    private Payment payment;

    @Override
    public Set<ConstraintViolation<CashStatement>> validate() {
        Set<ConstraintViolation<CashStatement>> constraintViolations = new HashSet<>();
        // Unlike transactions in CashPointClosing, businessCases has no lazy getter, so it may be
        // null both here and to callers of getBusinessCases.
        constraintViolations.addAll(new ListValidator<BusinessCase>(true, new ValidatableValidator<BusinessCase>(false)).validate(businessCases, this, "businessCases"));
        constraintViolations.addAll(new ContextualValidator<Payment>(true).validate(payment, this, "payment"));
        return constraintViolations;
    }
}

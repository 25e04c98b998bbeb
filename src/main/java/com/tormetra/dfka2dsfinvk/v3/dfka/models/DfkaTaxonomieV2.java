/*
 * Wraps the single cash_point_closing object. It gives callers of DfkaTaxonomieModel three
 * null-tolerant lookups into that object, plus validation that delegates to a contextual
 * validator.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.models.DfkaTaxonomieModel;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;

import java.util.Set;

import lombok.Data;

/**
 * Root of the DFKA taxonomy document, holding the cash point closing.
 */
@Data
@JsonPropertyOrder({"cashPointClosing"})
public class DfkaTaxonomieV2 implements DfkaTaxonomieModel<DfkaTaxonomieV2> {

    @JsonProperty("cash_point_closing")
    private CashPointClosing cashPointClosing;

    @Override
    public Set<ConstraintViolation<DfkaTaxonomieV2>> validate() {
        // Unlike the fields in Company, this check uses ContextualValidator(false). Its result set
        // is passed through unchanged.
        return new ContextualValidator<>(false).validate(cashPointClosing, this, "cashPointClosing");
    }

    @Override
    public Long fetchCashPointClosingNumber() {
        // An absent closing yields null instead of an exception. A present closing returns its
        // number, which may itself be null.
        if (getCashPointClosing() != null) {
            return getCashPointClosing().getNumber();
        }
        return null;
    }

    @Override
    public String fetchCashPointClosingHeadFirstId() {
        // Both the closing and its head must be present. A gap at either level yields null, as
        // does a head whose first id is null. The last-id lookup below uses the same guards.
        if ((getCashPointClosing() != null) && (getCashPointClosing().getHead() != null)) {
            return getCashPointClosing().getHead().getFirstId();
        }
        return null;
    }

    @Override
    public String fetchCashPointClosingHeadLastId() {
        if ((getCashPointClosing() != null) && (getCashPointClosing().getHead() != null)) {
            return getCashPointClosing().getHead().getLastId();
        }
        return null;
    }
}

/*
 * Root document of this model: it holds one CashPointClosing under the JSON name
 * cash_point_closing and exposes it through the DfkaTaxonomieModel methods. Validation goes
 * through a ContextualValidator with this object as root and cashPointClosing as path. The fetch
 * methods read the closing number and the head's first and last IDs, and tolerate missing parts.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import static java.util.Optional.ofNullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.models.DfkaTaxonomieModel;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonPropertyOrder({
        "cashPointClosing"
})
@EqualsAndHashCode
@Getter
@ToString
public class DfkaTaxonomieV2 implements DfkaTaxonomieModel<DfkaTaxonomieV2> {

    @JsonProperty("cash_point_closing")
    @Setter
    private CashPointClosing cashPointClosing;

    @Override
    public Set<ConstraintViolation<DfkaTaxonomieV2>> validate() {
        return new ContextualValidator<CashPointClosing>(false)
                .validate(cashPointClosing, this, "cashPointClosing");
    }

    @Override
    public Long fetchCashPointClosingNumber() {
        return ofNullable(cashPointClosing)
                .map(CashPointClosing::getNumber)
                .orElse(null);
    }

    @Override
    public String fetchCashPointClosingHeadFirstId() {
        // Each Optional step turns a missing link into null instead of a NullPointerException; a
        // closing without a head, for example, makes both head fetches return null.
        return ofNullable(cashPointClosing)
                .map(CashPointClosing::getHead)
                .map(Head::getFirstId)
                .orElse(null);
    }

    @Override
    public String fetchCashPointClosingHeadLastId() {
        return ofNullable(cashPointClosing)
                .map(CashPointClosing::getHead)
                .map(Head::getLastId)
                .orElse(null);
    }
}

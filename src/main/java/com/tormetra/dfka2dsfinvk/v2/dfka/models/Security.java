/*
 * Wraps the TSE data of a record. Validation delegates entirely to the nested Tse through
 * ContextualValidator.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder("tse")
public class Security implements Validatable<Security> {

    @JsonProperty("tse")
    private Tse tse;

    @Override
    public Set<ConstraintViolation<Security>> validate() {
        // No set is built here; the validator's result is returned unchanged, with this Security
        // and "tse" as context.
        return new ContextualValidator<Tse>(true).validate(tse, this, "tse");
    }
}

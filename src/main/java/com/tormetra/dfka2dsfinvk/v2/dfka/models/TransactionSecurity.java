/*
 * Wraps a transaction's TSE data under the JSON key tse. validate() delegates to a single
 * ContextualValidator and returns its set unchanged, with each violation tagged by this object and
 * the name tse.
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
@JsonPropertyOrder({
        "tse"
})
public class TransactionSecurity implements Validatable<TransactionSecurity> {

    @JsonProperty("tse")
    private TseData tse;

    @Override
    public Set<ConstraintViolation<TransactionSecurity>> validate() {
        return new ContextualValidator<TseData>(true).validate(tse, this, "tse");
    }

}

/*
 * Wraps the TSE data of a transaction, and validate hands that single field to one validator.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Set;

import lombok.Data;

/**
 * Transaction security object.
 * Currently only includes information about the TSE used for the transaction.
 */
@Data
@JsonPropertyOrder({
        "tse"
})
public class TransactionSecurity implements Validatable<TransactionSecurity> {

    /**
     * TSE information.
     */
    @JsonProperty("tse")
    private TseData tse;

    @Override
    public Set<ConstraintViolation<TransactionSecurity>> validate() {
        // The validator's set is returned directly, with "tse" as the path for any violation.
        return new ContextualValidator<TseData>(true).validate(tse, this, "tse");
    }
}

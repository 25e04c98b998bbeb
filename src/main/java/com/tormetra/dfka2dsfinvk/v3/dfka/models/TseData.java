/*
 * Holds the TSE record for one transaction: which module signed it, its transaction number, its
 * start and finish data, and an optional error description. validate collects violations from
 * every field into one set. Whether errorDescription is present changes the flag that each check
 * runs with.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"moduleId", "transactionNumber", "startTransaction", "finishTransaction", "errorDescription"})
public class TseData implements Validatable<TseData> {

    @JsonProperty("module_id")
    private Long moduleId;

    @JsonProperty("transaction_number")
    private Long transactionNumber;

    @JsonProperty("start_transaction")
    private StartTransaction startTransaction;

    @JsonProperty("finish_transaction")
    private FinishTransaction finishTransaction;

    @JsonProperty("error_description")
    private String errorDescription;

    @Override
    public Set<ConstraintViolation<TseData>> validate() {
        Set<ConstraintViolation<TseData>> constraintViolations = new HashSet<>();

        // The first flag is errorDescription != null, so a record that carries an error
        // description is checked under different rules from one that does not. The same nv
        // instance checks both Long ids.
        NumberValidator nv = new NumberValidator(errorDescription != null, null, null, BigDecimal.ZERO, null);

        constraintViolations.addAll(nv.validate(moduleId, this, "moduleId"));
        constraintViolations.addAll(nv.validate(transactionNumber, this, "transactionNumber"));

        // Both transaction parts use the same error-description flag as the number checks, so all
        // four fields switch together when an error is recorded.
        ContextualValidator<StartTransaction> stv = new ContextualValidator<>(errorDescription != null);
        constraintViolations.addAll(stv.validate(startTransaction, this, "startTransaction"));

        ContextualValidator<FinishTransaction> ftv = new ContextualValidator<>(errorDescription != null);
        constraintViolations.addAll(ftv.validate(finishTransaction, this, "finishTransaction"));

        return constraintViolations;
    }
}

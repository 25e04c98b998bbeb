/*
 * Holds one TseData record bound to snake_case JSON keys: a module number, a transaction number,
 * nested start and finish parts and an optional error text, and validate() collects constraint
 * violations for the first four. The error text is never checked itself, but whether it is set
 * decides the flag handed to every validator, so the same numbers and parts can be judged
 * differently once an error description is present.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

@Data
@NoArgsConstructor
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
        final var violations = new HashSet<ConstraintViolation<TseData>>();

        // True only when errorDescription is non-null; this one flag goes to all four validators
        // below, so adding or clearing an error text changes how every field is checked.
        final var errorsAllowed = errorDescription != null;
        // One instance serves both numeric fields, so they share the flag and the ZERO bound
        // passed here.
        final var numberValidator = new NumberValidator(errorsAllowed, null, null, BigDecimal.ZERO, null);
        violations.addAll(numberValidator.validate(moduleId, this, "moduleId"));
        violations.addAll(numberValidator.validate(transactionNumber, this, "transactionNumber"));

        // Each nested part gets its own ContextualValidator built with the same flag, and the
        // violations it returns are merged into this record's set.
        violations.addAll(new ContextualValidator<>(errorsAllowed).validate(startTransaction, this, "startTransaction"));
        violations.addAll(new ContextualValidator<>(errorsAllowed).validate(finishTransaction, this, "finishTransaction"));

        // An empty set means no validator reported anything.
        return violations;
    }
}

/*
 * Models the register reference of a closing as two JSON strings, id and slave_id. validate()
 * checks both with one shared StringValidator and returns their violations merged into a single
 * set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import lombok.Data;

import java.util.HashSet;
import java.util.Set;

@JsonPropertyOrder({ "id", "slaveId" })
@Data
public class ClosingCashRegister implements Validatable<ClosingCashRegister> {

    @JsonProperty("id")
    private String id;

    @JsonProperty("slave_id")
    private String slaveId;

    @Override
    public Set<ConstraintViolation<ClosingCashRegister>> validate() {
        Set<ConstraintViolation<ClosingCashRegister>> constraintViolations = new HashSet<ConstraintViolation<ClosingCashRegister>>();
        // Sharing one instance gives id and slaveId the same arguments (true, 1, 255), matching
        // the id check in CashRegister. Editing them changes the check for both fields.
        final StringValidator stringValidator = new StringValidator(true, 1, 255, null);
        constraintViolations.addAll(stringValidator.validate(id, this, "id"));
        constraintViolations.addAll(stringValidator.validate(slaveId, this, "slaveId"));
        return constraintViolations;
    }
}

/*
 * Identifies a cash register being closed by two strings, its id and a slave id, read from the
 * JSON keys "id" and "slave_id". validate applies one shared StringValidator built with (true, 1,
 * 255, null) to both fields and returns the combined violations.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"id", "slaveId"})
public class ClosingCashRegister implements Validatable<ClosingCashRegister> {
    @JsonProperty("id")
    private String id;
    @JsonProperty("slave_id")
    private String slaveId;

    @Override
    public Set<ConstraintViolation<ClosingCashRegister>> validate() {
        Set<ConstraintViolation<ClosingCashRegister>> results = new HashSet<>();
        StringValidator stringValidator = new StringValidator(true, 1, 255, null);
        results.addAll(stringValidator.validate(id, this, "id"));
        // The field name passed here is "slaveId", the Java name, not the JSON key "slave_id".
        results.addAll(stringValidator.validate(slaveId, this, "slaveId"));
        return results;
    }
}

/*
 * Holds a brand, model, serial number, software and custom fields mapped to and from snake_case
 * JSON keys, and checks them all in validate. Plain strings are checked directly with
 * StringValidator. The nested Software and CustomFields objects go through ContextualValidator, so
 * their problems are reported in this object's own violation set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({"slaveId", "brand", "model", "serialNumber", "software", "custom_fields"})
public class Slave implements Validatable<Slave>{

    @JsonProperty("slave_id")
    private String slaveId;

    @JsonProperty("brand")
    private String brand;

    @JsonProperty("model")
    private String model;

    @JsonProperty("serial_number")
    private String serialNumber;

    @JsonProperty("software")
    private Software software;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    // Runs every check rather than stopping at the first failure, so one call lists all problems;
    // the HashSet merges violations that are equal.
    public Set<ConstraintViolation<Slave>> validate(){
        StringValidator str = new StringValidator(true, 1, 255, null);
        Set<ConstraintViolation<Slave>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(str.validate(slaveId, this, "slaveId"));
        constraintViolations.addAll(str.validate(brand, this, "brand"));
        constraintViolations.addAll(str.validate(model, this, "model"));
        // Only the serial number uses 50 in place of 255; the other settings match the validator
        // above.
        StringValidator strLen50 = new StringValidator(true, 1, 50, null);
        constraintViolations.addAll(strLen50.validate(serialNumber, this, "serialNumber"));
        constraintViolations.addAll(new ContextualValidator<Software>(true).validate(software, this, "software"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));
        return constraintViolations;
    }
}

/*
 * Models a slave device record as read from and written to JSON: four text fields plus nested
 * software details and custom fields. validate() gathers violations from every field into one set,
 * so an empty result means every check passed. The nested objects are handed to
 * ContextualValidator rather than checked field by field here.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@JsonPropertyOrder({"slaveId", "brand", "model", "serialNumber", "software", "custom_fields"})
public class Slave implements Validatable<Slave> {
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

    @Override
    public Set<ConstraintViolation<Slave>> validate() {
        //min 1
        //max 255
        StringValidator stringValidator = new StringValidator(true, 1, 255, null);
        Set<ConstraintViolation<Slave>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(stringValidator.validate(slaveId, this, "slaveId"));
        constraintViolations.addAll(stringValidator.validate(brand, this, "brand"));
        constraintViolations.addAll(stringValidator.validate(model, this, "model"));
        // The serial number gets its own tighter bound of 70 instead of 255.
        StringValidator serialNumberValidator = new StringValidator(true, 1, 70, null);
        constraintViolations.addAll(serialNumberValidator.validate(serialNumber, this, "serialNumber"));

        constraintViolations.addAll(new ContextualValidator<Software>(true).validate(software, this,  "software"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));

        return constraintViolations;
    }
}

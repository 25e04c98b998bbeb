/*
 * Describes a secondary device by id, brand, model and serial number, plus its software and custom
 * fields, and collects every field's violations in one validate() call. Plain strings are
 * length-checked, while Software and CustomFields are validated as nested objects.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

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
        // One validator instance serves slaveId, brand and model, because all three share the
        // bounds 1 and 255.
        StringValidator v255 = new StringValidator(true, 1, 255, null);
        Set<ConstraintViolation<Slave>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(v255.validate(slaveId, this, "slaveId"));
        constraintViolations.addAll(v255.validate(brand, this, "brand"));
        constraintViolations.addAll(v255.validate(model, this, "model"));
        // The serial number gets a tighter upper bound of 70 instead of 255.
        constraintViolations.addAll(new StringValidator(true, 1, 70, null).validate(serialNumber, this, "serialNumber"));
        // Nested objects are validated with this Slave and the field name passed as context.
        constraintViolations.addAll(new ContextualValidator<Software>(true).validate(software, this, "software"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));
        return constraintViolations;
    }
}

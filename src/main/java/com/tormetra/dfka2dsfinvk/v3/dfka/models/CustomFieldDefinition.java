/*
 * Holds a single custom field definition, which is just a description string, and validates that
 * string with a string validator.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Set;

import lombok.Data;

@Data
public class CustomFieldDefinition implements Validatable<CustomFieldDefinition> {

    @JsonProperty("description")
    private String description;

    @Override
    public Set<ConstraintViolation<CustomFieldDefinition>> validate() {
        // The validator's result set is returned as is, so every violation carries the path
        // description.
        final StringValidator stringValidator = new StringValidator(false, 1, 255, null);
        return stringValidator.validate(description, this, "description");
    }
}

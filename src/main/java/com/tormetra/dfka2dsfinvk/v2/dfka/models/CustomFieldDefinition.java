/*
 * Defines a custom field by its description text alone and validates that text.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.Set;

@Data
public class CustomFieldDefinition implements Validatable<CustomFieldDefinition> {
    @JsonProperty("description")
    private String description;

    @Override
    public Set<ConstraintViolation<CustomFieldDefinition>> validate() {
        // The set from StringValidator is returned as is, not copied into a new HashSet. The first
        // argument is false here, where the other models above pass true.
        return new StringValidator(false, 1, 255, null)
                .validate(description, this, "description");
    }
}

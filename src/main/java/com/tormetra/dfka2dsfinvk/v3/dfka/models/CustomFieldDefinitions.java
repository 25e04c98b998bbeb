/*
 * Wraps a map from field key to CustomFieldDefinition so that Jackson reads and writes it as a
 * bare JSON object rather than as an object with a nested property. validate hands the map to a
 * map validator that checks each key as a string and each value against null.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.MapValidator;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Map;
import java.util.Set;

import lombok.Data;

/**
 * Custom object serialization / deserialization to simple json map
 * like {@code {"Key": Definition, "NextKey": Definition}}
 */
@Data
public class CustomFieldDefinitions implements Validatable<CustomFieldDefinitions> {

    @JsonValue
    private Map<String, CustomFieldDefinition> customFieldDefinitions;

    /**
     * Jackson passes the whole JSON object to this delegating creator as the map, which is stored
     * as given.
     */
    @JsonCreator
    public CustomFieldDefinitions(Map<String, CustomFieldDefinition> customFieldDefinitions) {
        this.customFieldDefinitions = customFieldDefinitions;
    }

    @Override
    public Set<ConstraintViolation<CustomFieldDefinitions>> validate() {

        // Keys take 20 as the upper numeric argument, where a definition's description takes 255.
        // Values are only checked for null here.
        final StringValidator keyValidator = new StringValidator(false, null, 20, null);
        final NotNullValidator<CustomFieldDefinition> valueValidator = new NotNullValidator<>();
        final MapValidator<CustomFieldDefinition> mapValidator = new MapValidator<>(true, keyValidator, valueValidator);
        return mapValidator.validate(customFieldDefinitions, this, "customFieldDefinitions");
    }

}

/*
 * Wraps a map from custom field name to CustomFieldDefinition so that Jackson reads and writes it
 * as a bare JSON object, through the @JsonValue field and the single-argument @JsonCreator
 * constructor, and validates it by handing the map to a MapValidator.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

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

@Data
public class CustomFieldDefinitions implements Validatable<CustomFieldDefinitions> {

    @JsonValue
    private Map<String, CustomFieldDefinition> customFieldDefinitions;

    @JsonCreator
    public CustomFieldDefinitions(Map<String, CustomFieldDefinition> customFieldDefinitions){
        this.customFieldDefinitions = customFieldDefinitions;
    }

    @Override
    public Set<ConstraintViolation<CustomFieldDefinitions>> validate() {
        // The StringValidator can only apply to the map's String keys, so it checks the names,
        // while the NotNullValidator covers the definition values; violations are reported under
        // the path customFieldDefinitions.
        return new MapValidator<CustomFieldDefinition>(
                true,
                new StringValidator(false, null, 20, null),
                new NotNullValidator<>())
            .validate(this.customFieldDefinitions, this, "customFieldDefinitions");
    }
}

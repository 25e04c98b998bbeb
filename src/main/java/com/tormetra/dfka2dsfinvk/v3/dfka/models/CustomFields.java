/*
 * Wraps a map of custom field keys to string values so that Jackson writes it as a flat JSON
 * object. validate checks the keys and the values with two string validators joined by a map
 * validator.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.MapValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Map;
import java.util.Set;

import lombok.Data;

@Data
public class CustomFields implements Validatable<CustomFields> {

    @JsonValue
    private Map<String, String> customFields;

    @JsonCreator
    public CustomFields(Map<String, String> customFields) {
        this.customFields = customFields;
    }

    @Override
    public Set<ConstraintViolation<CustomFields>> validate() {
        // The key check uses the same arguments as in CustomFieldDefinitions, with 20 as the upper
        // numeric argument, while values take 255.
        final StringValidator keyValidator = new StringValidator(false, null, 20, null);
        final StringValidator valueValidator = new StringValidator(false, null, 255, null);
        final MapValidator<String> mapValidator = new MapValidator<>(true, keyValidator, valueValidator);
        return mapValidator.validate(customFields, this, "customFields");
    }
}

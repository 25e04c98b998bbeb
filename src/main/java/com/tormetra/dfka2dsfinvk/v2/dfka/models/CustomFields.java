/*
 * Holds free-form custom fields as a map of name to string value, which Jackson reads and writes
 * as a plain JSON object through the @JsonValue field and the @JsonCreator constructor.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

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
    public CustomFields(Map<String, String> customFields){
        this.customFields = customFields;
    }

    @Override
    public Set<ConstraintViolation<CustomFields>> validate() {
        // Same layout as CustomFieldDefinitions, but keys and values are both strings, checked by
        // two StringValidators whose third arguments are 20 and 255.
        return new MapValidator<String>(
                true,
                new StringValidator(false,null,20, null),
                new StringValidator(false, null, 255, null))
            .validate(this.customFields, this, "customFields");
    }
}

/*
 * Holds custom field entries as a string-to-string map that Jackson reads and writes as a bare
 * JSON object, through the @JsonCreator constructor and the @JsonValue field.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.MapValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.Validator;

import java.util.Map;
import java.util.Set;

import lombok.Data;

/**
 * Simple map-based model, serialized as the map itself
 */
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
		// The two StringValidators differ only in their third argument, 20 for the first and 255
		// for the second.
		Validator<Map<String, String>> customFieldsValidator = new MapValidator<>(
				true,
				new StringValidator(false, null, 20 , null),
				new StringValidator(false, null, 255, null)
		);

		return customFieldsValidator.validate(customFields, this, "customFields");
	}
}

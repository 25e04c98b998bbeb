/*
 * Wraps a plain string-to-string map of custom field definitions so that it reads and writes as a
 * bare JSON object, with no wrapping key, and can be validated like the other models.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.MapValidator;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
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
public class CustomFieldDefinitions implements Validatable<CustomFieldDefinitions> {
	@JsonValue
	private Map<String, String> customFieldDefinitions;

	/**
	 * Jackson passes the whole JSON object to this constructor as the map, which is stored as
	 * given.
	 */
	@JsonCreator
	public CustomFieldDefinitions(Map<String, String> customFieldDefinitions) {
		this.customFieldDefinitions = customFieldDefinitions;
	}

	@Override
	public Set<ConstraintViolation<CustomFieldDefinitions>> validate() {
		// Differs from CustomFields only in its second validator, a NotNullValidator in place of a
		// length-bounded StringValidator.
		Validator<Map<String, String>> customFieldDefinitionsValidator = new MapValidator<>(
				true,
				new StringValidator(false, null, 20, null),
				new NotNullValidator<>()
		);

		return customFieldDefinitionsValidator.validate(customFieldDefinitions, this, "customFieldDefinitions");
	}
}

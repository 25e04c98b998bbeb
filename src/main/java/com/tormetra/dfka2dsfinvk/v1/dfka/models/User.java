/*
 * Maps a user entry with a TSE identifier and a display name, and validates both against the same
 * string rules.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"id", "name"})
public class User implements Validatable<User> {

	/**
	 * TSE-Identifier for a user. It is used for transactions.
	 * (1-255)
	 */
	@JsonProperty("id")
	private String id;

	/**
	 * Name des Nutzers
	 * (1-255)
	 */
	@JsonProperty("name")
	private String name;

	@Override
	public Set<ConstraintViolation<User>> validate() {
		Set<ConstraintViolation<User>> violations = new HashSet<>();

		// One validator serves both fields: each is checked for a length of 1 to 255 characters,
		// and violations from the two calls are merged into the same set.
		StringValidator validator = new StringValidator(true, 1, 255, null);
		violations.addAll(validator.validate(id, this, "id"));
		violations.addAll(validator.validate(name, this, "name"));

		return violations;
	}

}

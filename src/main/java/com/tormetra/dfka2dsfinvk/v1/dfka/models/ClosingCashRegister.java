/*
 * Holds the identifier pair of a closing cash register, read from and written to JSON as id and
 * slave_id, and reports rule breaches through validate, which gathers the violations from both
 * fields into one set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.Validator;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({
		"id",
		"slaveId"
})
public class ClosingCashRegister implements Validatable<ClosingCashRegister> {

	@JsonProperty("id")
	private String id;

	@JsonProperty("slave_id")
	private String slaveId;

	@Override
	public Set<ConstraintViolation<ClosingCashRegister>> validate() {
		Set<ConstraintViolation<ClosingCashRegister>> constraintViolations = new HashSet<>();
		// One validator instance serves both fields, so id and slaveId are held to identical
		// rules.
		final Validator<String> idValidator = new StringValidator(true, 1, 255, null);
		constraintViolations.addAll(idValidator.validate(id, this, "id"));
		constraintViolations.addAll(idValidator.validate(slaveId, this, "slaveId"));
		return constraintViolations;
	}
}

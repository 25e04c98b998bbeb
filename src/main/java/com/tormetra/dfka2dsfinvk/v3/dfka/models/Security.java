/*
 * Wraps the single tse object under the JSON key tse; validation is delegated entirely to a
 * ContextualValidator, whose violations come back labelled tse.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({ "tse" })
public class Security implements Validatable<Security> {

	@JsonProperty("tse")
	private Tse tse;

	@JsonProperty("tse")
	public void setTse(Tse tse) {
		this.tse = tse;
	}

	@Override
	public Set<ConstraintViolation<Security>> validate() {

		// No set is built here, so the caller receives the validator's own set.
		return new ContextualValidator<>(true).validate(tse, this, "tse");
	}

}

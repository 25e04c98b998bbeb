/*
 * Wraps the TSE data of a transaction; validate hands the tse field to a ContextualValidator and
 * returns its violations directly, with this object as context.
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
@JsonPropertyOrder({
		"tse"
})
public class TransactionSecurity implements Validatable<TransactionSecurity> {

	@JsonProperty("tse")
	private TseData tse;

	@Override
	public Set<ConstraintViolation<TransactionSecurity>> validate() {
		return new ContextualValidator<TseData>(true).validate(tse, this, "tse");
	}

}

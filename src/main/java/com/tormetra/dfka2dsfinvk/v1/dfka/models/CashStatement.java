/*
 * Models a cash statement made of a list of business cases and one payment, mapped to snake_case
 * JSON keys. validate checks both and merges their violations into one set, passing this statement
 * to each validator.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;
import lombok.Data;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Data
@JsonPropertyOrder({
	"businessCases",
	"payment"
})
public class CashStatement implements Validatable<CashStatement> {

	@JsonProperty("business_cases")
	private List<BusinessCase> businessCases;

	@JsonProperty("payment")
	private Payment payment;

	@Override
	public Set<ConstraintViolation<CashStatement>> validate() {
		Set<ConstraintViolation<CashStatement>> constraintViolations = new HashSet<>();
		// Business cases go through a ListValidator given a ValidatableValidator for its elements,
		// while the single payment uses a ContextualValidator.
		constraintViolations.addAll(new ListValidator<BusinessCase>(true, new ValidatableValidator<BusinessCase>(false)).validate(businessCases, this, "businessCases"));
		constraintViolations.addAll(new ContextualValidator<Payment>(true).validate(payment, this, "payment"));
		return constraintViolations;
	}
}

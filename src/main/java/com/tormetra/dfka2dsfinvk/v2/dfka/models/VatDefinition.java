/*
 * Models a VAT rate entry read from and written to JSON by Jackson, with Lombok generating
 * accessors, equals and hashCode. Its validate method checks the four fields independently and
 * returns every violation found, each tied to this object and the field's name.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"id", "percentage", "description", "customFields"})
public class VatDefinition implements Validatable<VatDefinition> {

	@JsonProperty("id")
	private Long id;

	@JsonProperty("percentage")
	private Percentage percentage;

	@JsonProperty("description")
	private String description;

	@JsonProperty("custom_fields")
	private CustomFields customFields;

	// Runs all four checks without stopping early, so a caller gets the full set at once; an empty
	// set means no check reported a problem.
	@Override
	public Set<ConstraintViolation<VatDefinition>> validate() {
		Set<ConstraintViolation<VatDefinition>> constraintViolations = new HashSet<>();
		constraintViolations.addAll(new NotNullValidator<>().validate(id, this, "id"));
		constraintViolations.addAll(new ContextualValidator<>(true).validate(percentage, this, "percentage"));
		constraintViolations.addAll(new StringValidator(true, 1, 55, null).validate(description, this, "description"));
		constraintViolations.addAll(new ContextualValidator<>(true).validate(customFields, this, "customFields"));

		return constraintViolations;
	}
}

/*
 * Wraps a VAT identification number as a single string: @JsonValue makes Jackson write it as that
 * bare string, and the @JsonCreator constructor builds it from one.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.Set;

@AllArgsConstructor(onConstructor_ = @JsonCreator)
@Data
public class VatIdNumber implements Validatable<VatIdNumber> {

	@JsonValue
	private String vatIdNumber;

	/**
	 * Delegates entirely to one StringValidator, naming the field vatIdNumber in any violation it
	 * returns.
	 */
	@Override
	public Set<ConstraintViolation<VatIdNumber>> validate() {
		return new StringValidator(false, 1, 15, null).validate(vatIdNumber, this, "vatIdNumber");
	}
}

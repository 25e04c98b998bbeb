/*
 * Holds the TSE section as a JSON-mapped Lombok bean: the list of physical modules and the
 * encoding of process data. Validation covers only the module list, which is handed to a
 * ListValidator that validates each element through its own validate method.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.ProcessDataEncoding;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;
import lombok.Data;

import java.util.List;
import java.util.Set;

@Data
@JsonPropertyOrder({"modules", "processDataEncoding"})
public class Tse implements Validatable<Tse> {

	/**
	 * List of the physical TSE modules
	 */
	@JsonProperty("modules")
	private List<TseModule> modules;

	/**
	 * Character encoding standard for process_data
	 */
	@JsonProperty("process_data_encoding")
	private ProcessDataEncoding processDataEncoding;

	@Override
	public Set<ConstraintViolation<Tse>> validate() {
		// Violations are reported against this Tse under the field name modules.
		return new ListValidator<>(true, new ValidatableValidator<>(false))
				.validate(modules, this, "modules");
	}

}

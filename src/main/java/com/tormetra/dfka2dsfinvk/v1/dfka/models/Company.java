/*
 * Groups a company's name, address, tax number, VAT ID number and location, each a nested model
 * bound to a snake_case JSON key. validate collects the violations each nested object reports into
 * one set. The JSON property order lists the Java field names, which Jackson matches to the fields
 * rather than to their JSON keys.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({
		"name",
		"address",
		"taxNumber",
		"vatIdNumber",
		"location"
})
public class Company implements Validatable<Company> {

	@JsonProperty("name")
	private Name name;

	@JsonProperty("address")
	private Address address;

	@JsonProperty("tax_number")
	private TaxNumber taxNumber;

	@JsonProperty("vat_id_number")
	private VatIdNumber vatIdNumber;

	@JsonProperty("location")
	private Location location;

	@Override
	public Set<ConstraintViolation<Company>> validate() {
		Set<ConstraintViolation<Company>> constraintViolations = new HashSet<>();
		// Each check passes this company as context and the Java field name as the label, so a
		// violation on tax_number is reported under taxNumber.
		constraintViolations.addAll(new ContextualValidator<Name>(true).validate(name, this, "name"));
		constraintViolations.addAll(new ContextualValidator<Address>(true).validate(address, this, "address"));
		constraintViolations.addAll(new ContextualValidator<TaxNumber>(true).validate(taxNumber, this, "taxNumber"));
		constraintViolations.addAll(new ContextualValidator<VatIdNumber>(true).validate(vatIdNumber, this, "vatIdNumber"));
		constraintViolations.addAll(new ContextualValidator<Location>(true).validate(location, this, "location"));
		return constraintViolations;
	}
}

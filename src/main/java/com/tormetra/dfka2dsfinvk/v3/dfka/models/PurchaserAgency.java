/*
 * Models a purchaser agency with snake_case JSON keys and gathers validation results from its id
 * and from each nested object into one set. The id goes to a NumberValidator given BigDecimal.ONE
 * and 999999999999, and every nested object is handed to its own ContextualValidator along with
 * this instance and a field label.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({ "id", "name", "address", "taxNumber", "vatIdNumber", "customFields" })
public class PurchaserAgency implements Validatable<PurchaserAgency> {
	
	// Boxed Long, so an id absent from the JSON stays null and is left for the NumberValidator in
	// validate to judge.
	@JsonProperty("id")
	private Long id;

	@JsonProperty("name")
	private Name name;

	@JsonProperty("address")
	private Address address;

	@JsonProperty("tax_number")
	private TaxNumber taxNumber;

	@JsonProperty("vat_id_number")
	private VatIdNumber vatIdNumber;

	@JsonProperty("custom_fields")
	private CustomFields customFields;
	
	@JsonProperty("id")
	public void setId(Long id) {
		this.id = id;
	}

	@JsonProperty("name")
	public void setName(Name name) {
		this.name = name;
	}

	@JsonProperty("address")
	public void setAddress(Address address) {
		this.address = address;
	}

	@JsonProperty("tax_number")
	public void setTaxNumber(TaxNumber taxNumber) {
		this.taxNumber = taxNumber;
	}

	@JsonProperty("vat_id_number")
	public void setVatIdNumber(VatIdNumber vatIdNumber) {
		this.vatIdNumber = vatIdNumber;
	}

	@JsonProperty("custom_fields")
	public void setCustomFields(CustomFields customFields) {
		this.customFields = customFields;
	}

	@Override
	public Set<ConstraintViolation<PurchaserAgency>> validate() {
		
		// Each validator returns its own set; addAll collects them here, so a caller sees every
		// problem from all six fields in one pass instead of stopping at the first.
		Set<ConstraintViolation<PurchaserAgency>> constraintViolations = new HashSet<>();
		
		constraintViolations.addAll(new NumberValidator(true, null, null, BigDecimal.ONE, BigDecimal.valueOf(999999999999L)).validate(id, this, "id"));
		// The string argument labels each violation; the labels are Java field names such as
		// taxNumber, not the JSON keys like tax_number.
		constraintViolations.addAll(new ContextualValidator<>(true).validate(name, this, "name"));
		constraintViolations.addAll(new ContextualValidator<>(true).validate(address, this, "address"));
		constraintViolations.addAll(new ContextualValidator<>(true).validate(taxNumber, this, "taxNumber"));
		constraintViolations.addAll(new ContextualValidator<>(true).validate(vatIdNumber, this, "vatIdNumber"));
		constraintViolations.addAll(new ContextualValidator<>(true).validate(customFields, this, "customFields"));
		
		return constraintViolations;
	}
	
}

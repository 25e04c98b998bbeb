/*
 * Models the cash register record, with its fields mapped to snake_case JSON keys. validate checks
 * the strings with StringValidator and the single nested objects with ContextualValidator. It
 * checks the three lists with ListValidator over a ValidatableValidator per element. Every check
 * gets this register and the field's Java name, and all violations end up in one set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;
import lombok.Data;

import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A CashRegister is the soft- or hardware device which performs the transactions and generates the DSFinV-K-data.
 */
@Data
@JsonPropertyOrder({
	"id",
	"brand",
	"model",
	"serialNumber",
	"software",
	"slaves",
	"purchaserAgencies",
	"vatDefinitions",
	"baseCurrency",
	"processingFlags",
	"customFields"
})
public class CashRegister implements Validatable<CashRegister> {

	@JsonProperty("id")
	private String id;

	@JsonProperty("brand")
	private String brand;

	@JsonProperty("model")
	private String model;

	@JsonProperty("serial_number")
	private String serialNumber;

	@JsonProperty("software")
	private Software software;

	@JsonProperty("slaves")
	private List<Slave> slaves;

	@JsonProperty("purchaser_agencies")
	private List<PurchaserAgency> purchaserAgencies;

	@JsonProperty("vat_definitions")
	private List<VatDefinition> vatDefinitions;

	// Jackson turns the base_currency_code string into a java.util.Currency, so an unrecognised
	// code is rejected while parsing.
	@JsonProperty("base_currency_code")
	private Currency baseCurrency;

	@JsonProperty("processing_flags")
	private ProcessingFlags processingFlags;

	@JsonProperty("custom_fields")
	private CustomFields customFields;

	@Override
	public Set<ConstraintViolation<CashRegister>> validate() {
		// One instance serves id, brand and model because they share the same settings;
		// serialNumber gets its own instance, with 50 in place of 255.
		StringValidator textValidator = new StringValidator(true, 1, 255, null);
		Set<ConstraintViolation<CashRegister>> constraintViolations = new HashSet<>();
		// The third argument is the Java field name, e.g. "serialNumber" below rather than the
		// JSON key "serial_number", so it has to be changed along with any field rename.
		constraintViolations.addAll(textValidator.validate(id, this,"id"));
		constraintViolations.addAll(textValidator.validate(brand, this,"brand"));
		constraintViolations.addAll(textValidator.validate(model, this,"model"));
		constraintViolations.addAll(new StringValidator(true, 1, 50, null).validate(serialNumber, this,"serialNumber"));
		constraintViolations.addAll(new ContextualValidator<Software>(true).validate(software, this,"software"));
		// Each list goes to a ListValidator built with a ValidatableValidator for its elements,
		// while the single nested objects use ContextualValidator.
		constraintViolations.addAll(new ListValidator<Slave>(true, new ValidatableValidator<Slave>(false)).validate(slaves, this,"slaves"));
		constraintViolations.addAll(new ListValidator<PurchaserAgency>(true, new ValidatableValidator<PurchaserAgency>(false)).validate(purchaserAgencies, this,"purchaserAgencies"));
		constraintViolations.addAll(new ListValidator<VatDefinition>(true, new ValidatableValidator<VatDefinition>(false)).validate(vatDefinitions, this,"vatDefinitions"));
		constraintViolations.addAll(new ContextualValidator<ProcessingFlags>(true).validate(processingFlags, this,"processingFlags"));
		constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this,"customFields"));
		return constraintViolations;
	}

}

/*
 * Holds the full amount, payment types, per-VAT amounts, notes and lines of a transaction and
 * checks them field by field. validate runs one validator per field and merges their violations
 * into one set, with this object as context and the Java field name as path.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({
		"fullAmountInclVat",
		"payment_types",
		"amountsPerVatId",
		"notes",
		"lines"
})
public class TransactionData implements Validatable<TransactionData> {

	@JsonProperty("full_amount_incl_vat")
	private AmountTwoDigit fullAmountInclVat;
	@JsonProperty("payment_types")
	private List<PaymentTypeInfo> paymentTypes;
	@JsonProperty("amounts_per_vat_id")
	private List<VatAmountTwoDigit> amountsPerVatId;
	@JsonProperty("notes")
	private String notes;
	@JsonProperty("lines")
	private List<Line> lines;

	@Override
	public Set<ConstraintViolation<TransactionData>> validate() {
		Set<ConstraintViolation<TransactionData>> constraintViolations = new HashSet<>();
		constraintViolations.addAll(new ContextualValidator<>(true).validate(fullAmountInclVat, this, "fullAmountInclVat"));
		// Each list pairs an outer ListValidator, built with true, with an inner
		// ValidatableValidator, built with false, that is applied to the list's entries.
		constraintViolations.addAll(new ListValidator<PaymentTypeInfo>(true, new ValidatableValidator<>(false)).validate(paymentTypes, this, "paymentTypes"));
		constraintViolations.addAll(new ListValidator<VatAmountTwoDigit>(true, new ValidatableValidator<>(false)).validate(amountsPerVatId, this, "amountsPerVatId"));
		// Notes are held to a length range of 1 to 255 characters.
		constraintViolations.addAll(new StringValidator(true, 1, 255, null).validate(notes, this, "notes"));
		constraintViolations.addAll(new ListValidator<Line>(true, new ValidatableValidator<>(false)).validate(lines, this, "lines"));
		return constraintViolations;
	}

}

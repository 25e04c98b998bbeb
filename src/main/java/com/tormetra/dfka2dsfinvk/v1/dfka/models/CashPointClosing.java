/*
 * Models a cash point closing whose fields map to snake_case JSON keys. validate runs one
 * validator per field, giving each this object and the field's Java name, and merges every
 * reported violation into one set. The transactions getter puts an empty list in place of null, so
 * callers can append without a null check.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;
import lombok.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

@Data
@JsonPropertyOrder({
	"number",
	"taxonomyVersion",
	"head",
	"security",
	"cashStatement",
	"transactions",
	"customFieldDefinitions"
})
public class CashPointClosing implements Validatable<CashPointClosing> {

	@JsonProperty("number")
	private Long number;

	@JsonProperty("taxonomy_version")
	private String taxonomyVersion;

	@JsonProperty("head")
	private Head head;

	@JsonProperty("security")
	private Security security;

	@JsonProperty("cash_statement")
	private CashStatement cashStatement;

	@JsonProperty("transactions")
	private List<Transaction> transactions;

	@JsonProperty("custom_field_definitions")
	private CustomFieldDefinitions customFieldDefinitions;

	@Override
	public Set<ConstraintViolation<CashPointClosing>> validate() {
		// A HashSet, so violations that are equal under ConstraintViolation's equals are kept only
		// once.
		Set<ConstraintViolation<CashPointClosing>> constraintViolations = new HashSet<>();
		constraintViolations.addAll(new NumberValidator(true, null, null, BigDecimal.ONE, null).validate(number, this, "number"));
		// Accepts digits, optionally followed by a dot and one or two digits: "2" and "2.30" pass,
		// while "2.300", "2." and ".5" fail.
		constraintViolations.addAll(new StringValidator(true, null, null, Pattern.compile("^[0-9]+(\\.[0-9]{1,2})?$")).validate(taxonomyVersion, this, "taxonomyVersion"));
		constraintViolations.addAll(new ContextualValidator<Head>(true).validate(head, this, "head"));
		constraintViolations.addAll(new ContextualValidator<Security>(true).validate(security, this, "security"));
		constraintViolations.addAll(new ContextualValidator<CashStatement>(true).validate(cashStatement, this, "cashStatement"));
		// The list goes to a ListValidator built with a ValidatableValidator for its elements,
		// unlike the single nested objects above.
		constraintViolations.addAll(new ListValidator<Transaction>(true, new ValidatableValidator<Transaction>(false)).validate(transactions, this, "transactions"));
		constraintViolations.addAll(new ContextualValidator<CustomFieldDefinitions>(true).validate(customFieldDefinitions, this, "customFieldDefinitions"));
		return constraintViolations;
	}

	// Swaps a null list for a new ArrayList kept in the field. validate reads the field directly,
	// so it still sees null unless this getter ran earlier.
	public List<Transaction> getTransactions() {
		if(transactions == null) {
			transactions = new ArrayList<>();
		}
		return transactions;
	}
}

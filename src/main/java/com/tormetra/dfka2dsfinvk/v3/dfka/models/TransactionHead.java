/*
 * Describes the head of a transaction: type, name, identifiers, numbering, time span, parties,
 * references, allocation groups and custom fields. validate checks each field, and the rules for
 * name and number depend on type, so type must be set before validating for those rules to take
 * effect. The two timestamp setters drop sub-second precision on every assignment, including
 * during Jackson deserialization, which goes through these setters.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.TransactionType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

import org.threeten.bp.OffsetDateTime;

@Data
@JsonPropertyOrder({
		"type",
		"name",
		"closingCashRegister",
		"isStorno",
		"id",
		"number",
		"timestamp_start",
		"timestampEnd",
		"user",
		"buyer",
		"references",
		"allocation_groups",
		"custom_fields"
})
public class TransactionHead implements Validatable<TransactionHead> {
	@JsonProperty("type")
	private TransactionType type;
	@JsonProperty("name")
	private String name;
	@JsonProperty("closing_cash_register")
	private ClosingCashRegister closingCashRegister;
	@JsonProperty("storno")
	private Boolean isStorno;
	@JsonProperty("id")
	private String id;
	@JsonProperty("number")
	private Long number;
	@JsonProperty("timestamp_start")
	private OffsetDateTime timestampStart;
	@JsonProperty("timestamp_end")
	private OffsetDateTime timestampEnd;
	@JsonProperty("user")
	private User user;
	@JsonProperty("buyer")
	private Buyer buyer;
	@JsonProperty("references")
	private List<Reference> references;
	@JsonProperty("allocation_groups")
	private List<String> allocationGroups;
	@JsonProperty("custom_fields")
	private CustomFields customFields;

	@Override
	public Set<ConstraintViolation<TransactionHead>> validate() {
		Set<ConstraintViolation<TransactionHead>> constraintViolations = new HashSet<>();
		// One validator with a 1 to 40 length range is reused for both name and id.
		StringValidator beginningTest1Validator = new StringValidator(true, 1, 40, null);
		// For AV_SONSTIGE the name validator is built with false instead of true, keeping the same
		// 1 to 40 range; every other type, including a null type, takes the else branch.
		if (TransactionType.AV_SONSTIGE == type) {
			constraintViolations.addAll(new StringValidator(false, 1, 40, null).validate(name, this, "name"));
		} else {
			constraintViolations.addAll(beginningTest1Validator.validate(name, this, "name"));
		}
		constraintViolations.addAll(new ContextualValidator<>(true).validate(closingCashRegister, this, "closingCashRegister"));
		constraintViolations.addAll(beginningTest1Validator.validate(id, this, "id"));
		// For AV_TRAINING the minimum is left null, while every other type gets a minimum of 1, so
		// a number of 0 is held to that minimum only outside training; the maximum 999999999999999
		// has 15 digits.
		BigDecimal minNumberValue = (TransactionType.AV_TRAINING == type) ? null : BigDecimal.ONE;
		constraintViolations.addAll(new NumberValidator(true, null, null, minNumberValue, BigDecimal.valueOf(999999999999999L)).validate(number, this, "number"));
		// Only timestampEnd is checked for presence; timestampStart is not validated here.
		constraintViolations.addAll(new NotNullValidator<>().validate(timestampEnd, this, "timestampEnd"));
		constraintViolations.addAll(new ContextualValidator<>(true).validate(user, this, "user"));
		constraintViolations.addAll(new ContextualValidator<>(true).validate(buyer, this, "buyer"));
		constraintViolations.addAll(new ListValidator<Reference>(true, new ValidatableValidator<>(false)).validate(references, this, "references"));
		// Allocation groups are checked one by one as strings of 1 to 255 characters.
		constraintViolations.addAll(new ListValidator<String>(true, new StringValidator(false, 1, 255, null)).validate(allocationGroups, this, "allocationGroups"));
		constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));
		return constraintViolations;
	}

	// withNano(0) truncates to whole seconds, so 12:00:05.730+01:00 becomes 12:00:05+01:00; a null
	// argument is stored as null instead of being dereferenced.
	public void setTimestampStart(OffsetDateTime timestampStart) {
		if(timestampStart == null) {
			this.timestampStart = null;
		}else {
			this.timestampStart = timestampStart.withNano(0);
		}
	}

	// Same truncation as timestampStart, so the start and end timestamps compare at second
	// precision.
	public void setTimestampEnd(OffsetDateTime timestampEnd) {
		if(timestampEnd == null) {
			this.timestampEnd = null;
		}else {
			this.timestampEnd = timestampEnd.withNano(0);
		}
	}
}

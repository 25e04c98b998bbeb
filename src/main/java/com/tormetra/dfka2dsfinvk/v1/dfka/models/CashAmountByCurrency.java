/*
 * Holds the cash amount for one currency, read from and written to JSON by Jackson. validate hands
 * the amount and the custom fields to ContextualValidator and gathers every violation it reports
 * into one set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({
	"currency_code",
	"amount",
	"custom_fields"
})
public class CashAmountByCurrency implements Validatable<CashAmountByCurrency> {

	// Jackson turns the currency_code string into a java.util.Currency, so an unrecognised ISO
	// 4217 code is rejected while parsing, before validate can run.
	@JsonProperty("currency_code")
	private Currency currency;

	@JsonProperty("amount")
	private Amount amount;

	@JsonProperty("custom_fields")
	private CustomFields customFields;

	@Override
	public Set<ConstraintViolation<CashAmountByCurrency>> validate() {
		Set<ConstraintViolation<CashAmountByCurrency>> constraintViolations = new HashSet<>();
		constraintViolations.addAll(new ContextualValidator<Amount>(true).validate(amount, this, "amount"));
		constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));
		return constraintViolations;
	}

}

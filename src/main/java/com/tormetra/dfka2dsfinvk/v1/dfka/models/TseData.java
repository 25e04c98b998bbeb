package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"moduleId", "transactionNumber", "startTransaction", "finishTransaction", "errorDescription"})
public class TseData implements Validatable<TseData> {

	/**
	 * Hier wird stets die Modul-ID des TSE-Moduls eingetragen, das die TSE-Daten
	 * geliefert hat.
	 */
	@JsonProperty("module_id")
	private Long moduleId;

	/**
	 * Transaktionsnummer des TSE-Moduls, die Transaktionen durchnummeriert.
	 */
	@JsonProperty("transaction_number")
	private Long transactionNumber;

	/**
	 * Data of the transaction start
	 */
	@JsonProperty("start_transaction")
	private StartTransaction startTransaction;

	/**
	 * Data of the transaction finish
	 */
	@JsonProperty("finish_transaction")
	private FinishTransaction finishTransaction;

	/**
	 * Fehlerbeschreibung, wenn ein TSE-Fehler aufgetreten ist und der Vorgang
	 * deshalb nicht oder nicht korrekt signiert wurde.
	 */
	@JsonProperty("error_description")
	private String errorDescription;

	// Every check runs and its violations are merged, so one call reports all problems at once
	// rather than stopping at the first.
	@Override
	public Set<ConstraintViolation<TseData>> validate() {
		Set<ConstraintViolation<TseData>> violations = new HashSet<>();

		// With an error description the TSE data may be missing
		boolean hasErrorDescription = errorDescription != null;

		// One flag drives all four checks, so an errorDescription relaxes the module ID and
		// transaction number together with the start and finish data. Both numbers share a lower
		// bound of zero.
		NumberValidator numberValidator = new NumberValidator(hasErrorDescription, null, null, BigDecimal.ZERO, null);
		violations.addAll(numberValidator.validate(moduleId, this, "moduleId"));
		violations.addAll(numberValidator.validate(transactionNumber, this, "transactionNumber"));

		// Each transaction part gets the same flag as the number checks above.
		violations.addAll(new ContextualValidator<>(hasErrorDescription)
				.validate(startTransaction, this, "startTransaction"));
		violations.addAll(new ContextualValidator<>(hasErrorDescription)
				.validate(finishTransaction, this, "finishTransaction"));

		return violations;
	}

}

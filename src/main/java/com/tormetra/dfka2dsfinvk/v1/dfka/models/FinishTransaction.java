/*
 * Records the completion of a transaction: process type, log time, signature counter, signature
 * and process data, each bound to a snake_case JSON key. The hand-written setLogTime replaces the
 * setter Lombok would otherwise generate, so log times set through it, including by Jackson when
 * it binds log_time, lose their sub-second part. validate checks four of the five fields;
 * processData is not checked.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;

import org.threeten.bp.OffsetDateTime;

@Data
@JsonPropertyOrder({
		"processType",
		"logTime",
		"signatureCounter",
		"signature",
		"processData"
})
public class FinishTransaction implements Validatable<FinishTransaction> {

	@JsonProperty("process_type")
	private String processType;

	@JsonProperty("log_time")
	private OffsetDateTime logTime;

	// Log time is stored with whole-second precision
	public void setLogTime(OffsetDateTime time) {
		if (time == null) {
			this.logTime = null;
		} else {
			// withNano(0) keeps the date, time and offset; for example, 10:15:30.789+01:00 becomes
			// 10:15:30+01:00.
			this.logTime = time.withNano(0);
		}
	}

	@JsonProperty("signature_counter")
	private Long signatureCounter;

	@JsonProperty("signature")
	private String signature;

	@JsonProperty("process_data")
	private String processData;

	@Override
	public Set<ConstraintViolation<FinishTransaction>> validate() {
		Set<ConstraintViolation<FinishTransaction>> constraintViolations = new HashSet<>();
		constraintViolations.addAll(new StringValidator(false, 1, 30, null).validate(processType, this, "processType"));
		constraintViolations.addAll(new NotNullValidator<OffsetDateTime>().validate(logTime, this, "logTime"));
		// The counter is compared against BigDecimal.ZERO, and a null counter is passed to the
		// validator as is.
		constraintViolations.addAll(new NumberValidator(false, null, null, BigDecimal.ZERO, null).validate(signatureCounter, this, "signatureCounter"));
		constraintViolations.addAll(new StringValidator(false, 1, null, null).validate(signature, this, "signature"));
		return constraintViolations;
	}
}

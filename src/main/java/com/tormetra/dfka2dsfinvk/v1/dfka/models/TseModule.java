/*
 * Describes one TSE module and checks it: the id must be at least zero, the serial number must be
 * an even-length hexadecimal string of at most 64 characters, and the certificate may be absent.
 * Validation builds a fresh validator per field and merges every violation into one set, so one
 * call reports all problems at once.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.LogTimeFormat;
import com.tormetra.dfka2dsfinvk.v3.shared.types.SignatureAlgorithm;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

@Data
@JsonPropertyOrder({"id", "serialNumber", "signatureAlgorithm", "logTimeFormat", "certificate"})
public class TseModule implements Validatable<TseModule> {

	// One or more pairs of hex digits in either case: "0a1F" matches, while "abc" (odd length) and
	// the empty string do not.
	private static final Pattern SERIAL_PATTERN = Pattern.compile("^([0-9a-fA-F]{2})+$");

	/**
	 * Modul-ID des TSE-Moduls
	 */
	@JsonProperty("id")
	private Long id;

	/**
	 * SerialNumber of the TSE module
	 * at most 64 hex chars
	 */
	@JsonProperty("serial_number")
	private String serialNumber;

	/**
	 * Signatur-Algorithmus, der in diesem Modul verwendet wird
	 */
	@JsonProperty("signature_algorithm")
	private SignatureAlgorithm signatureAlgorithm;

	/**
	 * Log time format used by this module
	 */
	@JsonProperty("log_time_format")
	private LogTimeFormat logTimeFormat;

	/**
	 * Certificate of the TSE module (optional)
	 */
	@JsonProperty("certificate")
	private String certificate;

	@Override
	public Set<ConstraintViolation<TseModule>> validate() {
		Set<ConstraintViolation<TseModule>> violations = new HashSet<>();

		violations.addAll(new NumberValidator(false, null, null, BigDecimal.ZERO, null)
				.validate(id, this, "id"));

		// Together with the pattern, the 64-character cap allows 1 to 32 hex byte pairs.
		violations.addAll(new StringValidator(false, null, 64, SERIAL_PATTERN)
				.validate(serialNumber, this, "serialNumber"));
		violations.addAll(new StringValidator(true, null, null, null)
				.validate(certificate, this, "certificate"));

		return violations;
	}

}

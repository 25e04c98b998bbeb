/*
 * Describes one Tse module as read from or written to JSON: a numeric id, a serial number, a
 * signature algorithm, a log time format and certificate text. validate() checks the id, the
 * serial number and the certificate. The signatureAlgorithm and logTimeFormat fields are passed to
 * no validator here.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v2.shared.types.LogTimeFormat;
import com.tormetra.dfka2dsfinvk.v3.shared.types.SignatureAlgorithm;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

@Data
@NoArgsConstructor
@JsonPropertyOrder({"id", "serialNumber", "signatureAlgorithm", "logTimeFormat", "certificate"})
public class TseModule implements Validatable<TseModule> {
    // Matches a non-empty run of whole hex byte pairs in either case: "0aFF" passes, "abc" fails
    // because its length is odd, and "" fails because the group must occur at least once.
    private static final Pattern SERIAL_PATTERN = Pattern.compile("^([0-9a-fA-F]{2})+$");

    @JsonProperty("id")
    private Long id;

    @JsonProperty("serial_number")
    private String serialNumber;

    @JsonProperty("signature_algorithm")
    private SignatureAlgorithm signatureAlgorithm;

    @JsonProperty("log_time_format")
    private LogTimeFormat logTimeFormat;

    @JsonProperty("certificate")
    private String certificate;

    @Override
    public Set<ConstraintViolation<TseModule>> validate() {
        final var violations = new HashSet<ConstraintViolation<TseModule>>();

        // The id and serial number validators get false as their first argument while the
        // certificate validator gets true, the slot TseData fills with its errorsAllowed flag.
        violations.addAll(new NumberValidator(false, null, null, BigDecimal.ZERO, null).validate(id, this, "id"));
        // The pattern only admits even-length hex text, and 64 is handed to the same validator
        // alongside it.
        violations.addAll(new StringValidator(false, 64, null, SERIAL_PATTERN).validate(serialNumber, this, "serialNumber"));
        violations.addAll(new StringValidator(true, null, null, null).validate(certificate, this, "certificate"));

        return violations;
    }
}

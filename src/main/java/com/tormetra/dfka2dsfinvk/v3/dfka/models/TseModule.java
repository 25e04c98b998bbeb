/*
 * Describes one TSE module as listed under Tse.modules: its id, hex serial number, signature
 * algorithm, log time format and certificate. validate checks id, serialNumber and certificate,
 * and the two enum-typed fields are not checked.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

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

    // Matches one or more pairs of hex digits in either case, so the whole serial must be a hex
    // string of even length. For example, "0A1b" matches, "ABC" fails because its length is odd,
    // and an empty string fails.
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

        Set<ConstraintViolation<TseModule>> constraintViolations = new HashSet<>();

        NumberValidator nv = new NumberValidator(false, null, null, BigDecimal.ZERO, null);
        constraintViolations.addAll(nv.validate(id, this, "id"));

        StringValidator sv = new StringValidator(false, 64, null, SERIAL_PATTERN);
        constraintViolations.addAll(sv.validate(serialNumber, this, "serialNumber"));

        // sv is replaced rather than reused, so the 64 and the serial pattern above do not apply
        // to certificate, which is checked with the flag true and no other limits.
        sv = new StringValidator(true, null, null, null);
        constraintViolations.addAll(sv.validate(certificate, this, "certificate"));

        return constraintViolations;
    }
}

/*
 * Holds one VAT amount record: an id, plus gross, net and tax values that are kept at two decimal
 * places and written to JSON through TwoDigitSerializer. The setters fix the scale as values come
 * in, so later reads and validation already see two decimals. validate checks the id with one
 * validator and the three amounts with a shared one, and gathers all violations into one set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.TwoDigitSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"id", "inclVat", "exclVat", "vat"})
public class VatAmountTwoDigit implements Validatable<VatAmountTwoDigit> {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("incl_vat")
    @JsonSerialize(using = TwoDigitSerializer.class)
    private BigDecimal inclVat;

    @JsonProperty("excl_vat")
    @JsonSerialize(using = TwoDigitSerializer.class)
    private BigDecimal exclVat;

    @JsonProperty("vat")
    @JsonSerialize(using = TwoDigitSerializer.class)
    private BigDecimal vat;

    // Rounds half up to two decimals, so 19.995 becomes 20.00 and 1.234 becomes 1.23. Null is
    // stored as is, because setScale cannot be called on it. Lombok's @Data skips generating a
    // setter that is written out.
    public void setInclVat(final BigDecimal inclVat) {
        if (inclVat != null) {
            this.inclVat = inclVat.setScale(2, RoundingMode.HALF_UP);
        } else {
            this.inclVat = null;
        }
    }

    // Same two-decimal rounding and null handling as setInclVat.
    public void setExclVat(final BigDecimal exclVat) {
        if (exclVat != null) {
            this.exclVat = exclVat.setScale(2, RoundingMode.HALF_UP);
        } else {
            this.exclVat = null;
        }
    }

    // Same two-decimal rounding and null handling as the other amount setters.
    public void setVat(final BigDecimal vat) {
        if (vat != null) {
            this.vat = vat.setScale(2, RoundingMode.HALF_UP);
        } else {
            this.vat = null;
        }
    }

    @Override
    public Set<ConstraintViolation<VatAmountTwoDigit>> validate() {
        final Set<ConstraintViolation<VatAmountTwoDigit>> constraintViolations = new HashSet<>();
        // One validator instance is reused for all three amounts, so they are held to the same
        // rule.
        final NumberValidator digitsValidator = new NumberValidator(true, 2, 10, null, null);
        final NumberValidator vatAmountTwoDigitIdValidator = new NumberValidator(false, null, null,
                BigDecimal.valueOf(1), BigDecimal.valueOf(9999999999L));

        // Each check adds its violations into the same fresh set, and a valid object yields an
        // empty set.
        constraintViolations.addAll(vatAmountTwoDigitIdValidator.validate(id, this, "id"));
        constraintViolations.addAll(digitsValidator.validate(inclVat, this,"inclVat"));
        constraintViolations.addAll(digitsValidator.validate(exclVat, this,"exclVat"));
        constraintViolations.addAll(digitsValidator.validate(vat, this,"vat"));
        return constraintViolations;
    }
}

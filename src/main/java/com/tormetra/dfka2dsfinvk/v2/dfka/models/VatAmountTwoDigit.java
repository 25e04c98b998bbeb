/*
 * Holds one VAT breakdown with a numeric id and inclVat, exclVat and vat amounts kept at two
 * decimal places. The hand-written setters round each non-null amount to scale 2 when it is
 * stored, TwoDigitSerializer writes the amounts to JSON, and validate() checks the id and the
 * three amounts. Nothing here ties the amounts to one another, so a mismatch between inclVat and
 * exclVat plus vat is not reported.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.TwoDigitSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Set;

@Data
@NoArgsConstructor
@JsonPropertyOrder({"id", "inclVat", "exclVat", "vat"})
public class VatAmountTwoDigit implements Validatable<VatAmountTwoDigit> {
    @JsonProperty("id")
    private Long id;

    @JsonSerialize(using = TwoDigitSerializer.class)
    @JsonProperty("incl_vat")
    private BigDecimal inclVat;

    @JsonSerialize(using = TwoDigitSerializer.class)
    @JsonProperty("excl_vat")
    private BigDecimal exclVat;

    @JsonSerialize(using = TwoDigitSerializer.class)
    @JsonProperty("vat")
    private BigDecimal vat;

    // Replaces the Lombok-generated setter, so values stored through it carry scale 2, rounding
    // ties away from zero: 1.005 becomes 1.01, 2.344 becomes 2.34 and 7 becomes 7.00. A null
    // argument stays null instead of reaching setScale.
    public void setInclVat(BigDecimal inclVat) {
        if (inclVat != null) {
            this.inclVat = inclVat.setScale(2, RoundingMode.HALF_UP);
        } else {
            this.inclVat = null;
        }
    }

    // Same rounding as setInclVat; -1.005 becomes -1.01 because HALF_UP moves a tie away from
    // zero.
    public void setExclVat(BigDecimal exclVat) {
        if (exclVat != null) {
            this.exclVat = exclVat.setScale(2, RoundingMode.HALF_UP);
        } else {
            this.exclVat = null;
        }
    }

    // Same rounding for the VAT part, keeping all three amounts at scale 2 for serialization and
    // validation.
    public void setVat(BigDecimal vat) {
        if (vat != null) {
            this.vat = vat.setScale(2, RoundingMode.HALF_UP);
        } else {
            this.vat = null;
        }
    }

    @Override
    public Set<ConstraintViolation<VatAmountTwoDigit>> validate() {
        final var violations = new HashSet<ConstraintViolation<VatAmountTwoDigit>>();

        // One instance with 2 and 10 is reused for every amount, and 2 matches the scale the
        // setters produce. The id is checked separately with ONE and 9_999_999_999 and a false
        // first argument.
        final var amountValidator = new NumberValidator(true, 2, 10, null, null);
        violations.addAll(new NumberValidator(false, null, null, BigDecimal.ONE, BigDecimal.valueOf(9_999_999_999L)).validate(id, this, "id"));
        violations.addAll(amountValidator.validate(inclVat, this, "inclVat"));
        violations.addAll(amountValidator.validate(exclVat, this, "exclVat"));
        violations.addAll(amountValidator.validate(vat, this, "vat"));

        return violations;
    }
}

/*
 * Holds one VAT breakdown with a numeric id and inclVat, exclVat and vat amounts kept at five
 * decimal places. The hand-written setters round every non-null amount to scale 5 as it is stored,
 * FiveDigitSerializer writes the amounts to JSON, and validate() checks the id and the three
 * amounts. The setters and validate() never compare the amounts with one another, so inclVat need
 * not equal exclVat plus vat.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.FiveDigitSerializer;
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
public class VatAmountFiveDigit implements Validatable<VatAmountFiveDigit> {
    @JsonProperty("id")
    private Long id;

    @JsonSerialize(using = FiveDigitSerializer.class)
    @JsonProperty("incl_vat")
    private BigDecimal inclVat;

    @JsonSerialize(using = FiveDigitSerializer.class)
    @JsonProperty("excl_vat")
    private BigDecimal exclVat;

    @JsonSerialize(using = FiveDigitSerializer.class)
    @JsonProperty("vat")
    private BigDecimal vat;

    // Replaces the setter Lombok's @Data would otherwise generate, so each value stored through it
    // has scale 5, rounding ties away from zero: 1.234565 becomes 1.23457 and 2 becomes 2.00000. A
    // null argument is stored as null rather than rounded.
    public void setInclVat(BigDecimal inclVat) {
        if (inclVat != null) {
            this.inclVat = inclVat.setScale(5, RoundingMode.HALF_UP);
        } else {
            this.inclVat = null;
        }
    }

    // Same rounding as setInclVat; for a negative tie, -0.000005 becomes -0.00001 because HALF_UP
    // moves away from zero.
    public void setExclVat(BigDecimal exclVat) {
        if (exclVat != null) {
            this.exclVat = exclVat.setScale(5, RoundingMode.HALF_UP);
        } else {
            this.exclVat = null;
        }
    }

    // Same rounding for the VAT part, so all three amounts share scale 5 before serialization or
    // validation.
    public void setVat(BigDecimal vat) {
        if (vat != null) {
            this.vat = vat.setScale(5, RoundingMode.HALF_UP);
        } else {
            this.vat = null;
        }
    }

    @Override
    public Set<ConstraintViolation<VatAmountFiveDigit>> validate() {
        final var violations = new HashSet<ConstraintViolation<VatAmountFiveDigit>>();

        // One instance with 5 and 10 checks all three amounts, and 5 is the scale the setters
        // enforce. The id gets its own validator built with ONE and 9_999_999_999.
        final var amountValidator = new NumberValidator(true, 5, 10, null, null);
        violations.addAll(new NumberValidator(false, null, null, BigDecimal.ONE, BigDecimal.valueOf(9_999_999_999L)).validate(id, this, "id"));
        violations.addAll(amountValidator.validate(inclVat, this, "inclVat"));
        violations.addAll(amountValidator.validate(exclVat, this, "exclVat"));
        violations.addAll(amountValidator.validate(vat, this, "vat"));

        return violations;
    }
}

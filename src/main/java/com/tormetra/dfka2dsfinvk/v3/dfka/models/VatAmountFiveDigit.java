/*
 * Holds one VAT line with gross, net and VAT amounts kept at five decimal places. The custom
 * setters round each amount as it is set, FiveDigitSerializer writes it out, and validate checks
 * the id and the three amounts.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.FiveDigitSerializer;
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
public class VatAmountFiveDigit implements Validatable<VatAmountFiveDigit> {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("incl_vat")
    @JsonSerialize(using = FiveDigitSerializer.class)
    private BigDecimal inclVat;

    @JsonProperty("excl_vat")
    @JsonSerialize(using = FiveDigitSerializer.class)
    private BigDecimal exclVat;

    @JsonProperty("vat")
    @JsonSerialize(using = FiveDigitSerializer.class)
    private BigDecimal vat;

    // Lombok's @Data skips setters that already exist, so these explicit setters replace the
    // generated ones and Jackson deserialization also goes through the rounding. For example,
    // 1.234565 becomes 1.23457, 2.5 becomes 2.50000, and null stays null.
    public void setInclVat(BigDecimal inclVat) {
        this.inclVat = inclVat != null ? inclVat.setScale(5, RoundingMode.HALF_UP) : null;
    }

    public void setExclVat(BigDecimal exclVat) {
        this.exclVat = exclVat != null ? exclVat.setScale(5, RoundingMode.HALF_UP) : null;
    }

    public void setVat(BigDecimal vat) {
        this.vat = vat != null ? vat.setScale(5, RoundingMode.HALF_UP) : null;
    }

    @Override
    public Set<ConstraintViolation<VatAmountFiveDigit>> validate() {
        Set<ConstraintViolation<VatAmountFiveDigit>> constraintViolations = new HashSet<>();

        // 9999999999 is ten nines, the largest ten-digit value. It is passed after ONE in the last
        // two arguments for the id check, which runs with the flag false.
        NumberValidator nv = new NumberValidator(false, null, null, BigDecimal.ONE, BigDecimal.valueOf(9999999999L));
        constraintViolations.addAll(nv.validate(id, this, "id"));

        // The 5 here matches the scale the setters enforce. One validator with the flag true
        // checks all three amounts alike.
        nv = new NumberValidator(true, 5, 10, null, null);
        constraintViolations.addAll(nv.validate(inclVat, this, "inclVat"));
        constraintViolations.addAll(nv.validate(exclVat, this, "exclVat"));
        constraintViolations.addAll(nv.validate(vat, this, "vat"));

        return constraintViolations;

    }
}

/*
 * Describes a sub-item of a line item in JSON: identifying text, a quantity, a quantity factor
 * kept at three decimal places, group data, VAT amounts and custom fields. The setter normalises
 * the factor's scale before ThreeDigitSerializer writes it out. validate() runs one check per
 * field, hands quantity, VAT amounts and custom fields whole to ContextualValidator, and returns
 * every violation in one set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.ThreeDigitSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@JsonPropertyOrder({"number", "gtin", "name", "quantity","quantityFactor", "quantityMeasure", "groupId", "groupName", "amountPerVatId", "customFields"})
public class SubItem implements Validatable<SubItem> {

    /**
     * min 1, max 255
     */
    @JsonProperty("number")
    private String number;

    /**
     * min 1, max 255
     */
    @JsonProperty("gtin")
    private String gtin;

    /**
     * min 1, max 255
     */
    @JsonProperty("name")
    private String name;

    @JsonProperty("quantity")
    private Quantity quantity;

    /**
     * 3 Nachkommastellen
     */
    @JsonProperty("quantity_factor")
    @JsonSerialize(using = ThreeDigitSerializer.class)
    private BigDecimal quantityFactor;

    /**
     * min 1, max 255
     */
    @JsonProperty("quantity_measure")
    private String quantityMeasure;

    /**
     * min 1, max 40
     */
    @JsonProperty("group_id")
    private String groupId;

    /**
     * min 1, max 255
     */
    @JsonProperty("group_name")
    private String groupName;

    @JsonProperty("amount_per_vat_id")
    private VatAmountFiveDigit amountPerVatId;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    // Replaces the Lombok setter, so both Jackson and direct callers pass through this
    // normalisation. A whole number such as 100 strips to 1E+2 with scale -2, which is at most 3,
    // and is stored as 100.000.
    public void setQuantityFactor(BigDecimal quantityFactor) {
        if(null != quantityFactor) {
            // UNNECESSARY forbids rounding: 1.5 becomes 1.500 and 1.2340 becomes 1.234, but 1.2345
            // is kept as given for the validator to report instead of being silently cut.
            this.quantityFactor = quantityFactor.stripTrailingZeros().scale() <= 3
                    ? quantityFactor.setScale(3, RoundingMode.UNNECESSARY) : quantityFactor;
        } else {
            this.quantityFactor = null;
        }
    }

    @Override
    public Set<ConstraintViolation<SubItem>> validate() {
        Set<ConstraintViolation<SubItem>> constraintViolations = new HashSet<>();
        // Shared by every text field with the 1 to 255 bound; groupId alone uses a separate
        // validator capped at 40.
        StringValidator stringValidator = new StringValidator(true, 1, 255, null);
        constraintViolations.addAll(stringValidator.validate(number, this, "number"));
        constraintViolations.addAll(stringValidator.validate(gtin, this, "gtin"));
        constraintViolations.addAll(stringValidator.validate(name, this,  "name"));

        // Quantity, VAT amounts and custom fields are passed whole to ContextualValidator, each
        // with the field name used in its violations.
        constraintViolations.addAll(new ContextualValidator<Quantity>(true).validate(quantity, this, "quantity"));
        // Sees the factor exactly as the setter stored it, so 1.2345 arrives here with scale 4
        // rather than being cut to 1.234.
        constraintViolations.addAll(new NumberValidator(true, 3, 10, new BigDecimal("0.001"), null).validate(quantityFactor, this, "quantityFactor"));

        constraintViolations.addAll(stringValidator.validate(quantityMeasure, this, "quantityMeasure"));

        constraintViolations.addAll(new StringValidator(true, 1, 40, null).validate(groupId, this, "groupId"));
        constraintViolations.addAll(stringValidator.validate(groupName, this, "groupName"));

        constraintViolations.addAll(new ContextualValidator<VatAmountFiveDigit>(true).validate(amountPerVatId, this, "amountPerVatId"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));
        // An empty set means no check reported a problem.
        return constraintViolations;
    }
}

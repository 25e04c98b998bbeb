/*
 * Holds an item's number, GTIN, name, quantity, quantity factor, measure, group, per-VAT amounts
 * and custom fields mapped from snake_case JSON, and validate checks all of them in one pass. The
 * quantity factor is brought to three decimals by its setter before validation sees it. The nested
 * Quantity, VatAmount and CustomFields objects are checked through ContextualValidator, so their
 * violations land in this item's own set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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

import lombok.Data;

@Data
@JsonPropertyOrder({"number", "gtin", "name", "quantity", "quantityFactor", "quantityMeasure", "groupId", "groupName", "amountPerVatId", "customFields"})
public class SubItem implements Validatable<SubItem>{

    @JsonProperty("number")
    private String number;

    @JsonProperty("gtin")
    private String gtin;

    @JsonProperty("name")
    private String name;

    @JsonProperty("quantity")
    private Quantity quantity;

    @JsonProperty("quantity_factor")
    @JsonSerialize(using = ThreeDigitSerializer.class)
    private BigDecimal quantityFactor;

    @JsonProperty("quantity_measure")
    private String quantityMeasure;

    @JsonProperty("group_id")
    private String groupId;

    @JsonProperty("group_name")
    private String groupName;

    @JsonProperty("amount_per_vat_id")
    private VatAmount amountPerVatId;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    // Lombok keeps this setter instead of generating one, and Jackson reads through it, so every
    // factor that fits in three decimals is stored with exactly three: 2 becomes 2.000, 1.25 becomes 1.250.
    public void setQuantityFactor(BigDecimal quantityFactor){
        // A value whose trailing zeros strip down to a negative scale also passes this check: 2000
        // becomes 2E+3 with scale -3, and setScale then turns it into 2000.000.
        if(quantityFactor != null){
            // UNNECESSARY never rounds: a value with a nonzero fourth decimal, such as 1.2345,
            // is kept as given for the validator to report, while 1.2340 is accepted as 1.234.
            this.quantityFactor = quantityFactor.stripTrailingZeros().scale() <= 3
                    ? quantityFactor.setScale(3, RoundingMode.UNNECESSARY) : quantityFactor;
        }else{
            this.quantityFactor = null;
        }
    }

    public Set<ConstraintViolation<SubItem>> validate(){

        // Every check below adds to this set, so one call reports all failing fields instead of
        // only the first; equal violations collapse in the HashSet.
        Set<ConstraintViolation<SubItem>> constraintViolations = new HashSet<>();

        StringValidator stringValidator255 = new StringValidator(true, 1, 255, null);
        constraintViolations.addAll(stringValidator255.validate(number, this, "number"));
        constraintViolations.addAll(stringValidator255.validate(gtin, this, "gtin"));
        constraintViolations.addAll(stringValidator255.validate(name, this, "name"));
        constraintViolations.addAll(new ContextualValidator<Quantity>(true).validate(quantity, this, "quantity"));
        // 0.001 is built from a string, so it is exactly 0.001 with scale 3, free of the binary
        // rounding that new BigDecimal(0.001) would carry.
        NumberValidator numberValidator = new NumberValidator(true, 3, 10, new BigDecimal(".001"), null);
        constraintViolations.addAll(numberValidator.validate(quantityFactor, this, "quantityFactor"));
        constraintViolations.addAll(stringValidator255.validate(quantityMeasure, this, "quantityMeasure"));
        // Only groupId uses the 40 limit; every other string field in this method shares
        // stringValidator255.
        StringValidator stringValidator40 = new StringValidator(true, 1, 40, null);
        constraintViolations.addAll(stringValidator40.validate(groupId, this, "groupId"));
        constraintViolations.addAll(stringValidator255.validate(groupName, this, "groupName"));
        constraintViolations.addAll(new ContextualValidator<VatAmount>(true).validate(amountPerVatId, this, "amountPerVatId"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));

        return constraintViolations;
    }
}

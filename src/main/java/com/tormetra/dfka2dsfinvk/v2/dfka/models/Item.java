/*
 * Holds one item of a line as mapped to and from JSON under snake_case names, and checks its
 * fields through validate(). Jackson reads and writes the fields under their @JsonProperty names,
 * and Lombok's @Data supplies the accessors. Lombok's setter for quantityFactor is replaced by the
 * one below, which widens the value to three decimals when it fits. validate() runs every field
 * check independently and returns the union of their violations, so a caller gets every problem at
 * once rather than only the first.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.AmountFiveDigit;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.ThreeDigitSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({"number", "gtin", "quantity", "quantityFactor", "quantityMeasure", "groupId","groupName", "ppu", "baseAmountsPerVatId", "discountsPerVatId", "extraAmountsPerVatId", "subItems", "customFields" })
public class Item implements Validatable<Item> {

    @JsonProperty("number")
    private String number;

    @JsonProperty("gtin")
    private String gtin;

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

    @JsonProperty("price_per_unit")
    private AmountFiveDigit ppu;

    // Lombok does not generate a setter for this field because this one exists. Trailing zeros are
    // stripped only to measure how many decimals the value really needs. For example, 1.5 has
    // scale 1 and becomes 1.500, and 100 strips to 1E+2 with scale -2, so it becomes 100.000. By
    // contrast, 1.2345 needs four decimals and is stored unchanged.
    public void setQuantityFactor(BigDecimal quantityFactor) {
        if (quantityFactor != null) {
            // RoundingMode.UNNECESSARY would throw ArithmeticException if rounding were needed, so
            // a value like 1.2345 is kept as given for the validator to report rather than silently
            // changed.
            this.quantityFactor = quantityFactor.stripTrailingZeros().scale() <= 3
                    ? quantityFactor.setScale(3, RoundingMode.UNNECESSARY) : quantityFactor;
        } else {
            // A null factor is stored as null, and whether that counts as a violation is left to
            // the NumberValidator in validate().
            this.quantityFactor = null;
        }
    }

    @JsonProperty("base_amounts_per_vat_id")
    private List<VatAmountFiveDigit> baseAmountsPerVatId;

    @JsonProperty("discounts_per_vat_id")
    private List<VatAmountFiveDigit> discountsPerVatId;

    @JsonProperty("extra_amounts_per_vat_id")
    private List<VatAmountFiveDigit> extraAmountsPerVatId;

    @JsonProperty("sub_items")
    private List<SubItem> subItems;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<Item>> validate() {
        // The checks below all add to this one set and none stops the others, so their order does
        // not change the result.
        Set<ConstraintViolation<Item>> constraintViolations = new HashSet<>();

        // This one instance, built with (true, 1, 255, null), is shared by number, gtin,
        // quantityMeasure and groupName. groupId gets its own validator with 40 in place of 255.
        StringValidator stringValidator = new StringValidator(true, 1, 255, null);
        constraintViolations.addAll(stringValidator.validate(number, Item.this, "number"));
        constraintViolations.addAll(stringValidator.validate(gtin, Item.this, "gtin"));

        // quantity, ppu and customFields are nested objects, and all three go through this same
        // ContextualValidator.
        ContextualValidator contextualValidator = new ContextualValidator(true);
        constraintViolations.addAll(contextualValidator.validate(quantity, Item.this, "quantity"));

        // The 0.001 argument is one unit at the three-decimal scale that setQuantityFactor gives
        // the value.
        NumberValidator numberValidator = new NumberValidator(true, 3, 10, new BigDecimal("0.001"), null);
        constraintViolations.addAll(numberValidator.validate(quantityFactor, Item.this, "quantityFactor"));
        constraintViolations.addAll(stringValidator.validate(quantityMeasure, Item.this, "quantityMeasure"));
        constraintViolations.addAll(new StringValidator(true, 1, 40, null).validate(groupId, Item.this, "groupId"));
        constraintViolations.addAll(stringValidator.validate(groupName, Item.this, "groupName"));
        constraintViolations.addAll(contextualValidator.validate(ppu, Item.this, "ppu"));
        // The four lists each get a new ListValidator built the same way, with a
        // ValidatableValidator for their elements.
        constraintViolations.addAll(new ListValidator(true, new ValidatableValidator(false)).validate(baseAmountsPerVatId, Item.this, "baseAmountsPerVatId"));
        constraintViolations.addAll(new ListValidator(true, new ValidatableValidator(false)).validate(discountsPerVatId, Item.this, "discountsPerVatId"));
        constraintViolations.addAll(new ListValidator(true, new ValidatableValidator(false)).validate(extraAmountsPerVatId, Item.this, "extraAmountsPerVatId"));
        constraintViolations.addAll(new ListValidator(true, new ValidatableValidator(false)).validate(subItems, Item.this, "subItems"));
        constraintViolations.addAll(contextualValidator.validate(customFields, Item.this, "customFields"));

        return constraintViolations;
    }
}

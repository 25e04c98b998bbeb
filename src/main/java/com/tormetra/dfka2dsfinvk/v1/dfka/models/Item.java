/*
 * Models one sold line with its article data, quantity, group, unit price, per-VAT base, discount
 * and extra amounts, sub items and custom fields. Jackson maps the fields to snake_case keys; ppu
 * is written as price_per_unit. quantityFactor passes through two steps: its setter normalizes it
 * to three decimals where that is possible without loss, and ThreeDigitSerializer writes it.
 * validate runs one validator per field and merges every violation into a single set. Nested
 * objects go through ContextualValidator, and the VatAmount and SubItem lists go through a
 * ListValidator that wraps a ValidatableValidator.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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
@JsonPropertyOrder({ "number", "gtin", "quantity", "quantityFactor", "quantityMeasure", "groupId", "groupName",
        "ppu", "baseAmountsPerVatId", "discountsPerVatId", "extraAmountsPerVatId", "subItems", "customFields" })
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
    private Amount ppu;

    @JsonProperty("base_amounts_per_vat_id")
    private List<VatAmount> baseAmountsPerVatId;

    @JsonProperty("discounts_per_vat_id")
    private List<VatAmount> discountsPerVatId;

    @JsonProperty("extra_amounts_per_vat_id")
    private List<VatAmount> extraAmountsPerVatId;

    @JsonProperty("sub_items")
    private List<SubItem> subItems;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    public void setQuantityFactor(BigDecimal quantityFactor) {
        if (quantityFactor != null) {
            // Rescales to exactly three decimals without rounding: 2.5 becomes 2.500 and 1.25000
            // becomes 1.250, but 0.0005 would need a fourth digit and is kept as given for the
            // validator to report instead of being silently rounded. Null clears the field.
            this.quantityFactor = quantityFactor.stripTrailingZeros().scale() <= 3
                    ? quantityFactor.setScale(3, RoundingMode.UNNECESSARY) : quantityFactor;
        } else {
            this.quantityFactor = null;
        }
    }

    @Override
    public Set<ConstraintViolation<Item>> validate() {
        // The violations from all fields go into one HashSet, so equal violations from different
        // calls collapse into one entry.
        Set validation = new HashSet<>();
        // Both validators are built with the same arguments (true, 1, 255, null), so number, gtin,
        // quantityMeasure and groupName all get identical string rules.
        final StringValidator mandatoryStringValidator = new StringValidator(true, 1, 255, null);
        final StringValidator optionalStringValidator = new StringValidator(true, 1, 255, null);
        validation.addAll(mandatoryStringValidator.validate(number, this, "number"));
        validation.addAll(mandatoryStringValidator.validate(gtin, this, "gtin"));
        validation.addAll(new ContextualValidator<>(true).validate(quantity, this, "quantity"));
        // The arguments are 3, 10 and 0.001. Because the setter leaves a value such as 0.0005 at
        // scale 4 instead of rounding it, that value reaches this check unchanged.
        validation.addAll(new NumberValidator(true, 3, 10, new BigDecimal("0.001"), null)
                .validate(quantityFactor, this, "quantityFactor"));
        validation.addAll(mandatoryStringValidator.validate(quantityMeasure, this, "quantityMeasure"));
        // groupId gets a limit of 40, not the 255 used for the other strings, which matches the id
        // limit in Head.
        validation.addAll(new StringValidator(true, 1, 40, null).validate(groupId, this, "groupId"));
        validation.addAll(optionalStringValidator.validate(groupName, this, "groupName"));
        validation.addAll(new ContextualValidator<>(true).validate(ppu, this, "ppu"));
        // The outer ListValidator is built with true and the per-element ValidatableValidator with
        // false, so the two flags act at different levels: one on the list field itself and one on
        // each entry.
        validation.addAll(new ListValidator<>(true, new ValidatableValidator<>(false)).validate(baseAmountsPerVatId,
                this, "baseAmountsPerVatId"));
        validation.addAll(new ListValidator<>(true, new ValidatableValidator<>(false)).validate(discountsPerVatId,
                this, "discountsPerVatId"));
        validation.addAll(new ListValidator<>(true, new ValidatableValidator<>(false)).validate(extraAmountsPerVatId,
                this, "extraAmountsPerVatId"));
        // Sub items use the same pattern as the three VatAmount lists.
        validation.addAll(new ListValidator<>(true, new ValidatableValidator<>(false)).validate(subItems, this, "subItems"));
        validation.addAll(new ContextualValidator<>(true).validate(customFields, this, "customFields"));
        // The merged set is returned, and it is empty only when every field validator returned no
        // violations.
        return validation;
    }
}

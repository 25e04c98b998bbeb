/*
 * Holds one line item as a Jackson-mapped bean with snake_case JSON keys and a fixed output order.
 * It covers identifiers and group data, a quantity with factor and measure, a unit price, per-VAT
 * lists of base, discount and extra amounts, nested sub-items and custom fields. The quantity
 * factor setter normalizes the scale before the value is stored. validate() then checks each field
 * and each list, merging all violations into one set that is empty when none are reported.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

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
import lombok.Getter;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonPropertyOrder(value = {
        "number", "gtin",
        "quantity", "quantityFactor", "quantityMeasure",
        "groupId", "groupName", "ppu",
        "baseAmountsPerVatId", "discountsPerVatId", "extraAmountsPerVatId",
        "subItems", "customFields"
}, alphabetic = false)
public class Item implements Validatable<Item> {

    @JsonProperty(value = "number")
    private String number;        //Eindeutige Artikelnummer

    @JsonProperty(value = "gtin")
    private String gtin;          //Global Trade Item Number (GTIN, früher EAN)

    @Getter
    @JsonProperty(value = "quantity")
    private Quantity quantity;

    // Written to JSON through ThreeDigitSerializer instead of Jackson's default BigDecimal output.
    // Values that pass through setQuantityFactor arrive already normalized.
    @Getter
    @JsonSerialize(using = ThreeDigitSerializer.class)
    @JsonProperty(value = "quantity_factor")
    private BigDecimal quantityFactor;

    @Getter
    @JsonProperty(value = "quantity_measure")
    private String quantityMeasure;

    @JsonProperty(value = "group_id")
    private String groupId;       //Gruppen-ID

    @JsonProperty(value = "group_name")
    private String groupName;      //Name der jeweiligen Warengruppe bzw. Medium

    @JsonProperty(value = "price_per_unit")
    private AmountFiveDigit ppu;    //price_per_unit

    @JsonProperty(value = "base_amounts_per_vat_id")
    private List<VatAmountFiveDigit> baseAmountsPerVatId;

    @JsonProperty(value = "discounts_per_vat_id")
    private List<VatAmountFiveDigit> discountsPerVatId;

    @JsonProperty(value = "extra_amounts_per_vat_id")
    private List<VatAmountFiveDigit> extraAmountsPerVatId;

    @JsonProperty(value = "sub_items")
    private List<SubItem> subItems;

    @JsonProperty(value = "custom_fields")
    private CustomFields customFields;

    // Forces a scale of three where that needs no rounding
    public void setQuantityFactor(BigDecimal quantityFactor) {
        // Null is stored as is. For a whole number the stripped scale can be negative, so 100
        // strips to 1E+2 with scale -2 and is still widened to 100.000. The scale check guarantees
        // that only zeros are added or removed, which is why RoundingMode.UNNECESSARY cannot throw
        // here.
        if(quantityFactor != null) {
            // Only trailing zeros may be added or dropped, so 2.5 becomes 2.500 and 2.50000
            // becomes 2.500, while 1.2345 is kept as given for the validator to report.
            this.quantityFactor = quantityFactor.stripTrailingZeros().scale() <= 3
                    ? quantityFactor.setScale(3, RoundingMode.UNNECESSARY) : quantityFactor;
        } else {
            this.quantityFactor = null;
        }
    }

    @Override
    public Set<ConstraintViolation<Item>> validate() {

        // This configuration, built with the bounds 1 and 255, is shared by number, gtin,
        // quantityMeasure and groupName. groupId gets its own instance with the bounds 1 and 40,
        // the same configuration Head uses for its ids.
        StringValidator stringValidator = new StringValidator(
                        true,
                1,
                255,
                null
        );

        ContextualValidator contextualValidator = new ContextualValidator(true);

        // Because of the setter, values with at most three significant decimals reach this check
        // at scale 3, while a value such as 1.2345 reaches it unchanged.
        NumberValidator quantityFactorValidator = new NumberValidator(
                true,
                3,
                10,
                new BigDecimal("0.001"),
                null
        );

        // One element validator wrapped in one list validator handles all three per-VAT amount
        // lists. The list validator is given the element validator to apply.
        ValidatableValidator listedAmountValidator = new ValidatableValidator(false);
        ListValidator listedAmountListValidator = new ListValidator(true, listedAmountValidator);

        // Sub-items get a separate pair of validators built with the same flags as the amount
        // pair.
        ValidatableValidator subItemValidator = new ValidatableValidator(false);
        ListValidator subItemListValidator = new ListValidator(true, subItemValidator);

        // Each check runs whatever earlier checks found, so the returned set holds the violations
        // of every field, not just the first failing one.
        Set<ConstraintViolation<Item>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(stringValidator.validate(number, this, "number"));
        constraintViolations.addAll(stringValidator.validate(gtin, this, "gtin"));
        constraintViolations.addAll(contextualValidator.validate(quantity, this, "quantity"));
        constraintViolations.addAll(quantityFactorValidator.validate(quantityFactor, this, "quantityFactor"));
        constraintViolations.addAll(stringValidator.validate(quantityMeasure, this, "quantityMeasure"));
        // A fresh validator is built inline because groupId needs the shorter upper bound of 40
        // instead of the shared 255.
        constraintViolations.addAll(new StringValidator(true, 1, 40, null).validate(groupId, this, "groupId"));
        constraintViolations.addAll(stringValidator.validate(groupName, this, "groupName"));
        constraintViolations.addAll(contextualValidator.validate(ppu, this, "ppu"));
        constraintViolations.addAll(listedAmountListValidator.validate(baseAmountsPerVatId, this, "baseAmountsPerVatId"));
        constraintViolations.addAll(listedAmountListValidator.validate(discountsPerVatId, this, "discountsPerVatId"));
        constraintViolations.addAll(listedAmountListValidator.validate(extraAmountsPerVatId, this, "extraAmountsPerVatId"));
        constraintViolations.addAll(subItemListValidator.validate(subItems, this, "subItems"));
        constraintViolations.addAll(contextualValidator.validate(customFields, this, "customFields"));
        return constraintViolations;
    }
}

/*
 * Models one sub-item with identifiers, name, quantity, a quantity factor normalised to three
 * decimals, grouping data, per-VAT amounts and custom fields. The setter shapes the factor before
 * validate() sees it. validate() runs one checker per field, cascades into nested objects through
 * ContextualValidator, and merges every violation into one set.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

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
public class SubItem implements Validatable<SubItem>
{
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
    private VatAmountFiveDigit amountPerVatId;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    // Forces scale three, so 1.5 becomes 1.500 and 1.2340 becomes 1.234. 1.2345 is kept as given
    // for the validator to report, because UNNECESSARY refuses to drop a nonzero digit. Null is
    // stored as is.
    public void setQuantityFactor(BigDecimal quantityFactor)
    {
        // The scale test uses the stripped value, so 100 (stripped to 1E+2, scale -2) passes the
        // test and is stored as 100.000.
        if (quantityFactor != null)
        {
            this.quantityFactor = quantityFactor.stripTrailingZeros().scale() <= 3
                    ? quantityFactor.setScale(3, RoundingMode.UNNECESSARY) : quantityFactor;
        }
        else
        {
            this.quantityFactor = null;
        }
    }

    @Override
    public Set<ConstraintViolation<SubItem>> validate()
    {
        // A HashSet collects the results, so equal violations from different checks collapse into
        // one and no order is kept.
        Set<ConstraintViolation<SubItem>> constraintViolations = new HashSet<>();
        // One StringValidator instance is reused for number, gtin, name, quantityMeasure and
        // groupName; groupId gets its own with 40 in place of 255.
        StringValidator stringValidator = new StringValidator(true, 1, 255, null);
        constraintViolations.addAll(stringValidator.validate(number, this, "number"));
        constraintViolations.addAll(stringValidator.validate(gtin, this, "gtin"));
        constraintViolations.addAll(stringValidator.validate(name, this, "name"));
        // Nested objects are validated through ContextualValidator, which receives this item and
        // the field name as context.
        constraintViolations.addAll(new ContextualValidator<>(true).validate(quantity, this, "quantity"));
        // The factor is checked after the setter's normalisation, so a value like 1.2345 that kept
        // four decimals reaches this validator unchanged.
        constraintViolations.addAll(new NumberValidator(true, 3, 10, new BigDecimal("0.001"), null).validate(quantityFactor, this, "quantityFactor"));
        constraintViolations.addAll(stringValidator.validate(quantityMeasure, this, "quantityMeasure"));
        constraintViolations.addAll(new StringValidator(true, 1, 40, null).validate(groupId, this, "groupId"));
        constraintViolations.addAll(stringValidator.validate(groupName, this, "groupName"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(amountPerVatId, this, "amountPerVatId"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(customFields, this, "customFields"));
        return constraintViolations;
    }
}

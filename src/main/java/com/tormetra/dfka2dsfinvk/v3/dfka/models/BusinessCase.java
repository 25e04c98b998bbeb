/*
 * Describes one business case: its type, an optional name and agency id, the amounts split by VAT
 * id, and custom fields. Jackson maps it to snake_case JSON keys. Validation merges the results of
 * one validator per field into a single set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.BusinessCaseType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Data
@NoArgsConstructor
@JsonPropertyOrder({"type", "name", "purchaserAgencyId", "amountsPerVatId", "custom_fields"})
public class BusinessCase implements Validatable<BusinessCase> {

    @JsonProperty("type")
    private BusinessCaseType type;
    @JsonProperty("name")
    private String name;
    // A Long, so a JSON number beyond the long range cannot be stored here.
    @JsonProperty("purchaser_agency_id")
    private Long purchaserAgencyId;

    @JsonProperty("amounts_per_vat_id")
    private List<VatAmountFiveDigit> amountsPerVatId;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<BusinessCase>> validate() {
        // Each field adds its violations to this set, so one call reports every failing field.
        Set<ConstraintViolation<BusinessCase>> constraintViolations = new HashSet<>();
        // Only type goes through NotNullValidator; the other fields use type-specific validators.
        constraintViolations.addAll(new NotNullValidator().validate(this.type, this, "type"));
        constraintViolations.addAll(new StringValidator(true, 1, 40, null).validate(this.name, this, "name"));
        // The last two arguments are 1 and 999999999999, twelve nines.
        constraintViolations.addAll(new NumberValidator(true, null, null, BigDecimal.ONE, BigDecimal.valueOf(999999999999l)).validate(this.purchaserAgencyId, this, "purchaserAgencyId"));
        // The list goes to a ListValidator built around a ValidatableValidator for its
        // VatAmountFiveDigit entries.
        constraintViolations.addAll(new ListValidator<VatAmountFiveDigit>(false, new ValidatableValidator<>(false)).validate(this.amountsPerVatId, this, "amountsPerVatId"));
        constraintViolations.addAll(new ContextualValidator(true).validate(this.customFields, this, "customFields"));
        return constraintViolations;
    }
}

/*
 * Models one business case, with its type, name, purchaser agency id, VAT amounts and custom
 * fields, under snake_case JSON keys. validate runs one validator per field and merges all their
 * violations into one set. List elements and the nested custom fields are checked through their
 * own validators.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({"type", "name", "purchaserAgencyId", "amountsPerVatId", "custom_fields"})
public class BusinessCase implements Validatable<BusinessCase> {

    @JsonProperty("type")
    private BusinessCaseType type;

    @JsonProperty("name")
    private String name;

    @JsonProperty("purchaser_agency_id")
    private Long purchaserAgencyId;

    @JsonProperty("amounts_per_vat_id")
    private List<VatAmount> amountsPerVatId;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<BusinessCase>> validate() {
        Set<ConstraintViolation<BusinessCase>> violations = new HashSet<>();
        // type gets only a null check, with no further rule.
        violations.addAll(new NotNullValidator<>()
                .validate(type, this, "type"));
        violations.addAll(new StringValidator(true, 1, 40, null)
                .validate(name, this, "name"));
        // The id is checked against BigDecimal bounds 1 and 999999999999, so 0 or a thirteen-digit
        // id lies outside them.
        violations.addAll(new NumberValidator(true, null, null,
                new BigDecimal(1),new BigDecimal(999999999999L))
                .validate(purchaserAgencyId, this, "purchaserAgencyId"));
        // ListValidator applies ValidatableValidator to each VatAmount, so violations found in the
        // elements join this case's set.
        violations.addAll(new ListValidator<VatAmount>(false, new ValidatableValidator<VatAmount>(false))
                .validate(amountsPerVatId, this, "amountsPerVatId"));
        // Custom fields go through ContextualValidator with this case passed as the owning object.
        violations.addAll(new ContextualValidator<CustomFields>(true)
                .validate(customFields, this, "customFields"));
        return violations;
    }

}

/*
 * Holds one business case as a Lombok data bean whose fields Jackson binds to snake_case JSON
 * keys, and checks it against its own field rules. validate runs one validator per field, passing
 * this object and the field name, and gathers every violation instead of stopping at the first
 * one.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v2.shared.types.BusinessCaseType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;
import lombok.Data;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Eindeutige Identifizierung eines Geschäftsvorfalls.
 */
@Data
@JsonPropertyOrder({
    "type",
    "name",
    "purchaserAgencyId",
    "amountsPerVatId",
    "custom_fields"
})
public class BusinessCase implements Validatable<BusinessCase> {

    // This is the only field checked with NotNullValidator; every other field goes through a
    // validator that takes a leading flag.
    @JsonProperty("type")
    private BusinessCaseType type;

    @JsonProperty("name")
    private String name;

    // The NumberValidator's last two arguments are 1 and 999999999999, the largest twelve-digit
    // number, so 0 and 1000000000000 both fall outside those bounds.
    @JsonProperty("purchaser_agency_id")
    private Long purchaserAgencyId;

    // Checked by a ListValidator whose element validator is a ValidatableValidator, so each
    // VatAmountFiveDigit entry adds the results of its own validation; the list's leading flag is
    // false, while the name, id and custom field checks pass true.
    @JsonProperty("amounts_per_vat_id")
    private List<VatAmountFiveDigit> amountsPerVatId;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<BusinessCase>> validate() {

        // A new HashSet is made on each call, so repeated calls share no state, and violations
        // that compare equal are kept once.
        Set<ConstraintViolation<BusinessCase>> constraintViolations = new HashSet<>();

        // Validate type
        constraintViolations.addAll(new NotNullValidator<BusinessCaseType>().validate(this.type, this, "type"));

        // Validate name
        constraintViolations.addAll(new StringValidator(true, 1, 40, null).validate(this.name, this, "name"));

        // Validate purchaserAgencyId
        constraintViolations.addAll(new NumberValidator(true, null, null, BigDecimal.ONE, BigDecimal.valueOf(999999999999L)).validate(this.purchaserAgencyId, this, "purchaserAgencyId"));

        // Validate amountsPerVatId
        constraintViolations.addAll(new ListValidator<VatAmountFiveDigit>(false, new ValidatableValidator<>(false)).validate(this.amountsPerVatId, this, "amountsPerVatId"));

        // Validate customFields
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(this.customFields, this, "customFields"));

        // return
        return constraintViolations;
    }

}

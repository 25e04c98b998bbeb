/*
 * Describes a purchaser by a numeric id and nested name, address, tax number, VAT id and custom
 * fields, mapped to snake_case JSON keys. Validation checks the id range itself and hands each
 * nested object to a ContextualValidator. Every resulting violation is merged into one set that
 * goes back to the caller.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({ "id", "name", "address", "taxNumber", "vatIdNumber", "customFields" })
public class PurchaserAgency implements Validatable<PurchaserAgency> {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("name")
    private Name name;

    @JsonProperty("address")
    private Address address;

    @JsonProperty("tax_number")
    private TaxNumber taxNumber;

    @JsonProperty("vat_id_number")
    private VatIdNumber vatIdNumber;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<PurchaserAgency>> validate() {
        Set<ConstraintViolation<PurchaserAgency>> constraintViolations = new HashSet<>();
        // The id must lie between 1 and 999999999999, with the upper limit passed as a long; no
        // digit counts are given.
        NumberValidator idValidator = new NumberValidator(
                true,
                null,
                null,
                BigDecimal.ONE,
                BigDecimal.valueOf(999999999999L));
        constraintViolations.addAll(idValidator.validate(id, this, "id"));
        // Each nested field gets a fresh ContextualValidator with the same flag. The five nested
        // checks run even when earlier ones failed, so one call reports every problem together
        // with the id result.
        constraintViolations.addAll(new ContextualValidator<>(true).validate(name, this, "name"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(address, this, "address"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(taxNumber, this, "taxNumber"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(vatIdNumber, this, "vatIdNumber"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(customFields, this, "customFields"));
        return constraintViolations;
    }
}

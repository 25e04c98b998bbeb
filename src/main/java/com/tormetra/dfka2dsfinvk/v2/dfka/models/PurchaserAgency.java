/*
 * Holds a purchasing agency record bound to JSON with snake_case keys, reusing the v3 Name and
 * Address types, and checks it through validate(). Each field is handed to a validator together
 * with this agency and the field name. The returned violation sets are merged, so one call reports
 * every problem at once.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Address;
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
@JsonPropertyOrder({"id", "name", "address", "taxNumber", "vatIdNumber", "customFields"})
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
        // A HashSet collects the violations, and nothing returns early, so a bad id still lets the
        // nested objects be checked.
        Set<ConstraintViolation<PurchaserAgency>> constraintViolations = new HashSet<>();
        // The id is checked numerically, with BigDecimal.ONE and 999999999999 passed as the two
        // BigDecimal arguments.
        constraintViolations.addAll(new NumberValidator(true, null, null, BigDecimal.ONE, BigDecimal.valueOf(999999999999L)).validate(id, this, "id"));
        // Each nested object goes through its own ContextualValidator, which receives this agency
        // and the field name alongside the value.
        constraintViolations.addAll(new ContextualValidator<Name>(true).validate(name, this, "name"));
        constraintViolations.addAll(new ContextualValidator<Address>(true).validate(address, this, "address"));
        constraintViolations.addAll(new ContextualValidator<TaxNumber>(true).validate(taxNumber, this, "taxNumber"));
        constraintViolations.addAll(new ContextualValidator<VatIdNumber>(true).validate(vatIdNumber, this, "vatIdNumber"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));
        return constraintViolations;
    }

}

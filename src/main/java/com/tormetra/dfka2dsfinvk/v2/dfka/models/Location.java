/*
 * Holds a location record bound from JSON, with snake_case keys mapped onto its four fields, and
 * checks itself by running each field through a ContextualValidator and pooling the results.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Address;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"name", "address", "vatIdNumber", "cashRegister"})
public class Location implements Validatable<Location> {
    @JsonProperty("name")
    private Name name;
    @JsonProperty("address")
    private Address address;
    @JsonProperty("vat_id_number")
    private VatIdNumber vatIdNumber;
    @JsonProperty("cash_register")
    private CashRegister cashRegister;

    @Override
    public Set<ConstraintViolation<Location>> validate() {
        // Violations from all four fields are merged into this one set; each call builds new
        // validators, so no validator state carries over between calls.
        var violations = new HashSet<ConstraintViolation<Location>>();
        violations.addAll(
                new ContextualValidator<>(true).validate(name, this, "name")
        );
        violations.addAll(
                new ContextualValidator<>(true).validate(address, this, "address")
        );
        // The path string is the Java field name rather than the JSON key, so a problem in
        // vat_id_number is reported under vatIdNumber.
        violations.addAll(
                new ContextualValidator<>(true).validate(vatIdNumber, this, "vatIdNumber")
        );
        violations.addAll(
                new ContextualValidator<>(true).validate(cashRegister, this, "cashRegister")
        );
        return violations;
    }
}

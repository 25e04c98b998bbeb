/*
 * Holds a location's name, address, VAT identification number and cash register, mapped to
 * snake_case JSON keys. validate() runs a ContextualValidator built with true over each of the
 * four fields and merges all their violations into one returned set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.HashSet;
import java.util.Set;

/**
 * Data class for a location with its address and cash register
 */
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
        // Every field is checked whatever the outcome of the others, and each call passes this
        // location and the field name alongside the value.
        Set<ConstraintViolation<Location>> violations = new HashSet<>();

        // Name is the type from the v3 models package, while Address, VatIdNumber and CashRegister
        // resolve within this v1 package.
        violations.addAll(new ContextualValidator<Name>(true).validate(name, this, "name"));
        violations.addAll(new ContextualValidator<Address>(true).validate(address, this, "address"));
        violations.addAll(new ContextualValidator<VatIdNumber>(true).validate(vatIdNumber, this, "vatIdNumber"));
        violations.addAll(new ContextualValidator<CashRegister>(true).validate(cashRegister, this, "cashRegister"));

        return violations;
    }
}

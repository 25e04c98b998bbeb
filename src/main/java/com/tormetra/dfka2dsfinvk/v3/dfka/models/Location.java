/*
 * Holds a location's name, address, VAT id number and cash register as read from snake_case JSON,
 * and gathers the violations of all four into one set through validate. Each is a nested type
 * handed to its own ContextualValidator, with this location as context and its Java field name as
 * the label.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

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

        // Each of the four checks runs even when an earlier one reports, so one call returns every
        // violation found.
        Set<ConstraintViolation<Location>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(new ContextualValidator<Name>(true).validate(name, this, "name"));
        constraintViolations.addAll(new ContextualValidator<Address>(true).validate(address, this, "address"));
        constraintViolations.addAll(new ContextualValidator<VatIdNumber>(true).validate(vatIdNumber, this, "vatIdNumber"));
        constraintViolations.addAll(new ContextualValidator<CashRegister>(true).validate(cashRegister, this, "cashRegister"));

        return constraintViolations;
    }
}

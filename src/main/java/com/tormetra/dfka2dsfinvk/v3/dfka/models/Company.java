/*
 * Holds a company's name, address, tax number, VAT id number and location as typed sub-objects
 * under snake_case JSON keys. validate runs a contextual validator over each of the five fields
 * and merges all their violations into one set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

/**
 * Fixed property order in the JSON output.
 */
@Data
@JsonPropertyOrder({"name", "address", "taxNumber", "vatIdNumber", "location"})
public class Company implements Validatable<Company> {

    @JsonProperty("name")
    private Name name;

    @JsonProperty("address")
    private Address address;

    @JsonProperty("tax_number")
    private TaxNumber taxNumber;

    @JsonProperty("vat_id_number")
    private VatIdNumber vatIdNumber;

    @JsonProperty("location")
    private Location location;

    @Override
    public Set<ConstraintViolation<Company>> validate() {
        final Set<ConstraintViolation<Company>> constraintViolations = new HashSet<>();
        // Each field gets its own validator instance. The path passed is the Java field name, so a
        // violation under the JSON key tax_number is reported as taxNumber.
        constraintViolations.addAll(new ContextualValidator<>(true).validate(name, this, "name"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(address, this, "address"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(taxNumber, this, "taxNumber"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(vatIdNumber, this, "vatIdNumber"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(location, this, "location"));
        return constraintViolations;
    }
}

/*
 * Groups a company's name, address, tax number, VAT ID number and location as read from JSON. Name
 * and Address come from the v3 models package, while the other three types resolve in this v2
 * package. validate hands each of the five fields to a fresh ContextualValidator created with true
 * and collects every violation into one set.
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
        Set<ConstraintViolation<Company>> results = new HashSet<>();
        // Each call receives this company and the Java field name as context, so each violation is
        // tied to the property it came from.
        results.addAll(new ContextualValidator<>(true).validate(name, this, "name"));
        results.addAll(new ContextualValidator<>(true).validate(address, this, "address"));
        results.addAll(new ContextualValidator<>(true).validate(taxNumber, this, "taxNumber"));
        results.addAll(new ContextualValidator<>(true).validate(vatIdNumber, this, "vatIdNumber"));
        results.addAll(new ContextualValidator<>(true).validate(location, this, "location"));
        return results;
    }
}

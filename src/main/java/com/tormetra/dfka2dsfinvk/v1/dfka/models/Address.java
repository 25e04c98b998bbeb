/*
 * Models a postal address whose fields map to snake_case JSON keys, and checks its text fields.
 * validate builds a fresh StringValidator for each of street, postal code and city, then merges
 * what each returns into one set, so one address can report several problems at once.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.CountryCode;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({"street", "postalCode", "city", "countryCode", "name"})
public class Address implements Validatable<Address> {

    @JsonProperty("street")
    private String street;

    @JsonProperty("postal_code")
    private String postalCode;

    @JsonProperty("city")
    private String city;

    @JsonProperty("country_code")
    private CountryCode countryCode;

    @Override
    public Set<ConstraintViolation<Address>> validate() {
        Set<ConstraintViolation<Address>> violations = new HashSet<>();
        // The validators differ only in their third argument: 60 for street, 10 for postal code
        // and 62 for city.
        violations.addAll(new StringValidator(true, 1, 60, null)
                .validate(street, this, "street"));
        violations.addAll(new StringValidator(true, 1, 10, null)
                .validate(postalCode, this, "postalCode"));
        violations.addAll(new StringValidator(true, 1, 62, null)
                .validate(city, this, "city"));
        return violations;
    }
}

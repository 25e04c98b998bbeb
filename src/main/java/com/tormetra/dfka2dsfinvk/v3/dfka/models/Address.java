/*
 * Holds a postal address that Jackson maps to snake_case JSON keys. Its validate method runs a
 * string check on each text field and gathers every result into one set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.CountryCode;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.HashSet;
import java.util.Set;

@NoArgsConstructor
@Data
@JsonPropertyOrder({"street", "postalCode", "city", "countryCode", "name"})
public class Address implements Validatable<Address> {
    @JsonProperty("street")
    private String street;
    @JsonProperty("postal_code")
    private String postalCode;
    @JsonProperty("city")
    private String city;
    // Mapped to JSON but never checked in validate.
    @JsonProperty("country_code")
    private CountryCode countryCode;

    @Override
    public Set<ConstraintViolation<Address>> validate() {
        // Each check adds to this one set and none returns early, so a single call reports all
        // failing fields together.
        Set<ConstraintViolation<Address>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(new StringValidator(true, 1, 60, null).validate(this.street, this, "street"));
        // The last argument is the Java field name, not the JSON key postal_code.
        constraintViolations.addAll(new StringValidator(true, 1, 10, null).validate(this.postalCode, this, "postalCode"));
        constraintViolations.addAll(new StringValidator(true, 1, 62, null).validate(this.city, this, "city"));
        return constraintViolations;
    }
}
